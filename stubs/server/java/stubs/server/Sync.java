// Stand-in for the cooperative's REST server, used by the tests and the start command: the sync answers.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the Changes payload the app reads (de.miritra.brarator.sync.ChangesJsonAdapter): one
 * {"changed": [...], "deleted": [ids]} per collection, the single objects that changed, "timestamp"
 * (the store's clock, sent back as since) and "full" (true when since is null).
 */
final class Sync {
    static final List<String> ALL = List.of("accountActivities", "certificates", "contacts", "contactRelationships",
            "contactTypes", "contracts", "contractTypes", "contractActions", "documents", "ralriRaRelationships",
            "enquiryCategories", "enquiryKindRelationships", "enquiryKinds", "enquiryReasons",
            "enquiryReasonRelationships", "enquiryStates", "enquiryTypeRelationships", "enquiryTypes", "enquiries",
            "events", "forms", "news", "payoutRequests", "translations");
    static final List<String> SINGLES = List.of("profile", "config", "staticContent", "savings");
    /** poll/documents (the app's syncPayouts) */
    static final List<String> DOCUMENTS = List.of("documents", "forms", "certificates", "accountActivities", "payoutRequests");
    /** poll/enquiries */
    static final List<String> ENQUIRIES = List.of("enquiries", "enquiryStates", "enquiryCategories", "enquiryTypes",
            "enquiryKinds", "enquiryReasons", "ralriRaRelationships", "enquiryTypeRelationships",
            "enquiryKindRelationships", "enquiryReasonRelationships");
    /** What a caller without credentials gets (the app reads config before login). */
    static final List<String> PUBLIC = List.of("contactTypes", "contractTypes", "translations");
    static final List<String> PUBLIC_SINGLES = List.of("config", "staticContent");
    /** Required by the app's adapter in every payload. */
    static final List<String> REQUIRED = List.of("contactTypes", "contractTypes");
    /** Collections with translated labels: sent in full when the app's language changed. */
    static final List<String> LANGUAGE = List.of("accountActivities", "contracts", "contractTypes", "enquiryStates",
            "payoutRequests", "translations");

    private Sync() {
    }

    /**
     * @param scope the collections asked for (ALL, DOCUMENTS or ENQUIRIES); a full answer holds all
     * @param authenticated false: only the public part
     */
    static Map<String, Object> changes(Store store, List<String> scope, Long since, boolean fullPersonal,
                                       boolean fullTranslations, boolean authenticated) {
        synchronized (store) {
            Long effectiveSince = fullPersonal ? null : since;
            Set<String> collections = new LinkedHashSet<>(REQUIRED);
            collections.addAll(effectiveSince == null ? ALL : scope);
            if (!authenticated) collections.retainAll(PUBLIC);
            Map<String, Object> changes = new LinkedHashMap<>();
            long timestamp = store.now();
            for (String collection : collections) {
                Long from = fullTranslations && LANGUAGE.contains(collection) ? null : effectiveSince;
                Map<String, Object> diff = new LinkedHashMap<>();
                diff.put("changed", store.changedSince(collection, from));
                diff.put("deleted", store.deletedSince(collection, from));
                changes.put(collection, diff);
            }
            if (effectiveSince == null || scope == ALL) {
                for (String single : SINGLES) {
                    if ((authenticated || PUBLIC_SINGLES.contains(single)) && (store.singleChangedSince(single, effectiveSince)
                            || single.equals("config") && store.singleChangedSince("customTab", effectiveSince))) {
                        changes.put(single, single.equals("config") ? config(store) : store.single(single));
                    }
                }
            }
            changes.put("timestamp", timestamp);
            changes.put("full", effectiveSince == null);
            return changes;
        }
    }

    /** The config with the checksum of the custom-tab page the server holds now. */
    static Map<String, Object> config(Store store) {
        Map<String, Object> config = store.single("config");
        Map<String, Object> customTab = store.single("customTab");
        config.put("customTabChecksum", customTab == null ? null : sha1((String) customTab.get("html")));
        return config;
    }

    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
