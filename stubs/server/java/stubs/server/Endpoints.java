// Stand-in for the cooperative's REST server, used by the tests and the start command: the endpoints the app calls.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import stubs.server.StubServer.ApiException;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Response;

/**
 * The endpoints, as the app's Retrofit services (sync.SyncApi, app.network.RestService,
 * app.auth.PasswordApi, api.ProfileService, app.enquiry.EnquiryService, app.event.dao.EventReadService,
 * app.news.NewsRestService, banking.BankingDetailsApi, app.contract.rest.ContractRestService,
 * selfservice.CertificateService, push.PushRestService, chatbot.ChatbotRestService) and its
 * downloads (document, form, attachment, tax exemption order, custom tab) call them. Each answer is
 * computed from the store and the request; each change lands in the store, so the next sync carries it.
 */
final class Endpoints {
    /** Contract property groups the app knows by id (ContractPropertyGroup.defaultIds, ContractDetailAdapter). */
    static final String BANKING_GROUP = "9bd7ad95-0194-4d4a-808f-c325f3f0ccf4";
    static final String SAVINGS_GROUP = "f999147e-45c6-4cec-8a3c-f2d781051e3b";

    private final Store store;
    private final Random random = new Random();

    private Endpoints(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        Endpoints e = new Endpoints(store);
        server.openRoute("GET", "poll", c -> e.sync(c, Sync.ALL));
        server.openRoute("GET", "changes", c -> e.sync(c, Sync.ALL));
        server.openRoute("GET", "poll/documents", c -> e.sync(c, Sync.DOCUMENTS));
        server.openRoute("GET", "poll/enquiries", c -> e.sync(c, Sync.ENQUIRIES));
        server.openRoute("POST", "tenant/register", e::register);
        server.openRoute("POST", "tenant/validate", e::validate);
        server.route("POST", "tenant/deregister", e::deregister);
        server.route("POST", "tenant/password", e::password);
        server.route("PUT", "profile", e::profile);
        server.route("PATCH", "profile/confirm", c -> e.updateProfile(Map.of("profileConfirmationRequired", false)));
        server.route("PUT", "profile/picture", e::picture);
        server.route("PATCH", "tenant/digital-documents", c -> e.updateProfile(Map.of("digitalDocuments", true)));
        server.route("PUT", "address", e::address);
        server.route("POST", "enquiries", e::enquiry);
        server.route("PATCH", "enquiries/read", c -> e.read(c, "enquiries", "updated"));
        server.route("PATCH", "events/read", c -> e.read(c, "events", "new"));
        server.route("PATCH", "news/read", c -> e.read(c, "news", "new"));
        server.route("GET", "news/*", c -> Response.json(e.require("news", c.segment(1))));
        server.route("GET", "contracts/banking-details/status", e::bankingStatus);
        server.route("POST", "contracts/banking-details", c -> Response.json(e.bank(c.form().get("iban"))));
        server.route("PUT", "contracts/banking-details", c -> e.changeBanking(c, null));
        server.route("PUT", "contract/*/banking-details", c -> e.changeBanking(c, c.segment(1)));
        server.route("POST", "contract/*/account-statement", e::accountStatement);
        server.route("POST", "contracts/tax-exemption", e::taxExemption);
        server.route("POST", "contract/*/payout-request", e::payoutRequest);
        server.route("POST", "contract/*/savings-deposit", e::savingsDeposit);
        server.route("GET", "certificate/*/request", e::certificate);
        server.openRoute("POST", "devices/gcm", e::registerDevice);
        server.openRoute("POST", "device/*/push/reactivate", c -> e.push(c, true));
        server.route("POST", "device/*/push/deactivate", c -> e.push(c, false));
        server.route("POST", "chatbot/conversations", e::conversation);
        server.openRoute("GET", "custom-tab", c -> Response.html((String) e.requireSingle("customTab").get("html")));
        server.openRoute("GET", "web/*", c -> Response.html((String) e.require("pages", c.segment(1)).get("html")));
        server.route("GET", "document/*/file", c -> e.download("documents", c.segment(1)));
        server.route("GET", "form/*/file", c -> e.download("forms", c.segment(1)));
        server.route("GET", "enquiry/*/attachment/*", e::attachment);
        server.route("GET", "savings/tax-exemption-order/file", e::taxExemptionOrder);
    }

    // --- sync

    private Response sync(Call c, List<String> scope) {
        String since = c.query.get("since");
        Long sinceValue;
        try {
            sinceValue = since == null || since.isEmpty() ? null : Long.parseLong(since);
        } catch (NumberFormatException ex) {
            throw new ApiException(400, "since must be a number", "since");
        }
        return Response.json(Sync.changes(store, scope, sinceValue, "true".equals(c.query.get("force_full_personal_sync")),
                "true".equals(c.query.get("force_full_translation_sync")), c.user != null));
    }

    // --- registration, login and profile

    private Response register(Call c) {
        Map<String, Object> tenant = c.json();
        String code = text(tenant, "registerCode"), lastName = text(tenant, "lastName"), email = text(tenant, "email"),
                password = text(tenant, "password");
        Object birthday = tenant.get("birthday");
        if (!email.contains("@")) throw new ApiException(400, "Invalid email address", "email");
        checkPassword(password, "password");
        Map<String, Object> registration = store.get("registrationCodes", code);
        if (registration == null) throw new ApiException(406, "Unknown registration code");
        if (!lastName.equalsIgnoreCase(String.valueOf(registration.get("lastName")))
                || birthday != null && registration.get("birthday") != null && !birthday.equals(registration.get("birthday"))) {
            throw new ApiException(404, "No tenant found for this code");
        }
        Map<String, Object> existing = store.get("logins", email);
        if (existing != null) {
            throw Boolean.TRUE.equals(existing.get("validated")) ? new ApiException(409, "Already registered")
                    : new ApiException(412, "Registration not validated yet");
        }
        if (Boolean.TRUE.equals(registration.get("used"))) throw new ApiException(417, "The contract already has an account");
        registration.put("used", true);
        store.put("registrationCodes", registration);
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("id", email);
        login.put("password", password);
        login.put("validated", false);
        login.put("validationCode", String.format("%06d", random.nextInt(1_000_000)));
        login.put("digitalDocuments", Boolean.TRUE.equals(tenant.get("digitalDocuments")));
        store.put("logins", login);
        // The stand-in's e-mail to the new tenant: the code goes to the server's log.
        System.out.println("Validation code for " + email + ": " + login.get("validationCode"));
        return Response.empty();
    }

    private Response validate(Call c) {
        Map<String, String> form = c.form();
        Map<String, Object> login = store.get("logins", form.getOrDefault("email", ""));
        if (login == null) throw new ApiException(404, "No registration for this email address", "email");
        if (Boolean.TRUE.equals(login.get("validated"))) throw new ApiException(409, "Already validated");
        if (!String.valueOf(login.get("validationCode")).equals(form.get("code"))) throw new ApiException(400, "Wrong code", "code");
        login.put("validated", true);
        store.put("logins", login);
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("email", login.get("id"));
        changes.put("digitalDocuments", login.get("digitalDocuments"));
        updateProfile(changes);
        return Response.empty();
    }

    private Response deregister(Call c) {
        store.remove("logins", c.user);
        return Response.empty();
    }

    private Response password(Call c) {
        String password = c.form().getOrDefault("newPassword", "");
        checkPassword(password, "newPassword");
        Map<String, Object> login = store.get("logins", c.user);
        login.put("password", password);
        store.put("logins", login);
        return Response.empty();
    }

    private void checkPassword(String password, String field) {
        Object min = requireSingle("config").get("passwordMinLength");
        if (password.length() < ((Number) min).intValue()) throw new ApiException(400, "Password too short", field);
    }

    private Response profile(Call c) {
        Map<String, String> form = c.form();
        Map<String, Object> changes = new LinkedHashMap<>();
        if (form.containsKey("email")) {
            if (!form.get("email").contains("@")) throw new ApiException(400, "Invalid email address", "email");
            changes.put("email", form.get("email"));
        }
        for (String field : List.of("phoneHome", "phoneMobile", "phoneWork")) {
            String value = form.get(field);
            changes.put(field, value == null || value.isEmpty() ? null : value);
        }
        return updateProfile(changes);
    }

    private Response address(Call c) {
        Map<String, String> form = c.form();
        Map<String, Object> changes = new LinkedHashMap<>();
        for (String field : List.of("street", "postalCode", "city")) {
            String value = form.get(field);
            if (value == null || value.isBlank()) throw new ApiException(400, "Required", field);
            changes.put(field.equals("street") ? "street1" : field, value);
        }
        return updateProfile(changes);
    }

    private Response picture(Call c) {
        String type = c.header("Content-Type");
        if (type == null || !type.startsWith("image/") || c.body.length == 0) throw new ApiException(400, "An image is required");
        return updateProfile(Map.of("picture", "data:" + type.split(";")[0] + ";base64," + Base64.getEncoder().encodeToString(c.body)));
    }

    private Response updateProfile(Map<String, Object> changes) {
        Map<String, Object> profile = requireSingle("profile");
        profile.putAll(changes);
        store.putSingle("profile", profile);
        return Response.empty();
    }

    // --- enquiries, read markers, news, certificates

    private Response enquiry(Call c) {
        Map<String, String> fields = new LinkedHashMap<>();
        List<Multipart> files = new ArrayList<>();
        for (Multipart part : c.parts()) {
            if (part.filename != null) files.add(part);
            else fields.put(part.name, part.text());
        }
        String id = fields.get("id");
        try {
            UUID.fromString(String.valueOf(id));
        } catch (IllegalArgumentException ex) {
            throw new ApiException(400, "id must be a UUID", "id");
        }
        if (store.get("enquiries", id) != null) return Response.empty(); // a retried upload
        Map<String, Object> config = requireSingle("config");
        checkLength(fields.get("subject"), config.get("enquirySubjectMaxLength"), "subject");
        checkLength(fields.get("message"), config.get("enquiryMessageMaxLength"), "message");
        if (store.get("contracts", String.valueOf(fields.get("contractId"))) == null) throw new ApiException(400, "Unknown contract", "contractId");
        Map<String, Object> category = store.get("enquiryCategories", String.valueOf(fields.get("categoryId")));
        if (category == null) throw new ApiException(400, "Unknown category", "categoryId");
        Map<String, Object> type = optional("enquiryTypes", fields.get("typeId"), "typeId");
        Map<String, Object> kind = optional("enquiryKinds", fields.get("kindId"), "kindId");
        optional("enquiryReasons", fields.get("reasonId"), "reasonId");
        @SuppressWarnings("unchecked")
        Map<String, Object> fileTypes = (Map<String, Object>) config.get("enquiryAttachmentFileTypes");
        List<Object> attachments = new ArrayList<>();
        for (Multipart file : files) {
            if (!Boolean.TRUE.equals(config.get("enquiryAttachments"))
                    || fileTypes != null && !fileTypes.containsValue(file.contentType)) {
                throw new ApiException(400, "Attachment type not allowed: " + file.contentType, "attachments");
            }
            store.putFile("enquiry/" + id + "/attachment/" + attachments.size(), new Store.StoredFile(file.bytes, file.contentType, file.filename));
            Map<String, Object> attachment = new LinkedHashMap<>();
            attachment.put("label", file.filename);
            attachment.put("filename", file.filename);
            attachment.put("mimeType", file.contentType);
            attachment.put("size", (long) file.bytes.length);
            attachments.add(attachment);
        }
        Map<String, Object> state = null;
        for (Map<String, Object> candidate : store.all("enquiryStates")) {
            if (state == null || ((Number) candidate.get("position")).intValue() < ((Number) state.get("position")).intValue()) state = candidate;
        }
        Map<String, Object> enquiry = new LinkedHashMap<>();
        enquiry.put("id", id);
        enquiry.put("displayNumber", String.format("A-%05d", store.all("enquiries").size() + 1));
        enquiry.put("externalAuthor", null);
        enquiry.put("subject", fields.get("subject"));
        enquiry.put("message", fields.get("message"));
        enquiry.put("stateId", state == null ? null : state.get("id"));
        enquiry.put("date", iso(new Date()));
        enquiry.put("attachments", attachments);
        enquiry.put("replies", List.of());
        enquiry.put("category", category.get("label"));
        enquiry.put("type", type == null ? null : type.get("label"));
        enquiry.put("kind", kind == null ? null : kind.get("label"));
        enquiry.put("contractId", fields.get("contractId"));
        enquiry.put("temporaryId", null);
        enquiry.put("updated", false);
        store.put("enquiries", enquiry);
        return Response.empty();
    }

    private static void checkLength(String value, Object max, String field) {
        if (value != null && max != null && value.length() > ((Number) max).intValue()) throw new ApiException(400, "Too long", field);
    }

    private Map<String, Object> optional(String collection, String id, String field) {
        if (id == null || id.isEmpty()) return null;
        Map<String, Object> item = store.get(collection, id);
        if (item == null) throw new ApiException(400, "Unknown " + field, field);
        return item;
    }

    /** {"ids": [...]}: the items are marked read (flag false) and so come back in the next sync. */
    @SuppressWarnings("unchecked")
    private Response read(Call c, String collection, String flag) {
        Object ids = c.json().get("ids");
        if (!(ids instanceof List)) throw new ApiException(400, "ids required", "ids");
        for (Object id : (List<Object>) ids) {
            Map<String, Object> item = store.get(collection, String.valueOf(id));
            if (item != null && !Boolean.FALSE.equals(item.get(flag))) {
                item.put(flag, false);
                store.put(collection, item);
            }
        }
        return Response.empty();
    }

    private Response certificate(Call c) {
        Map<String, Object> certificate = require("certificates", c.segment(1));
        Map<String, Object> earlier = store.get("certificateRequests", c.segment(1));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (earlier != null) {
            answer.put("status", "info");
            answer.put("message", "Die Bescheinigung \"" + certificate.get("label") + "\" wurde bereits am " + earlier.get("date") + " angefordert.");
        } else {
            store.put("certificateRequests", Map.of("id", c.segment(1), "date", german(new Date())));
            answer.put("status", "success");
            answer.put("message", "Die Bescheinigung \"" + certificate.get("label") + "\" wird Ihnen per Post zugesandt.");
        }
        return Response.json(answer);
    }

    // --- banking details

    private Response bankingStatus(Call c) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("update", Boolean.TRUE.equals(requireSingle("config").get("updateBankingDetails")));
        Map<String, Object> last = null;
        for (Map<String, Object> change : store.all("bankingChanges")) last = change;
        status.put("message", last == null ? null : "Ihre Änderung der Bankverbindung vom " + last.get("date") + " wird bearbeitet.");
        return Response.json(status);
    }

    /** The IBAN check: a German IBAN with a valid checksum whose bank code the store knows. */
    private Map<String, Object> bank(String iban) {
        String normalized = iban == null ? "" : iban.replace(" ", "").toUpperCase(Locale.ROOT);
        if (!normalized.matches("DE\\d{20}")
                || !new BigInteger(normalized.substring(4) + "1314" + normalized.substring(2, 4)).mod(BigInteger.valueOf(97)).equals(BigInteger.ONE)) {
            throw new ApiException(400, "Invalid IBAN", "iban");
        }
        Map<String, Object> bank = store.get("banks", normalized.substring(4, 12));
        if (bank == null) throw new ApiException(400, "Unknown bank", "iban");
        bank.remove("id");
        return bank;
    }

    private Response changeBanking(Call c, String contractId) {
        Map<String, Object> config = requireSingle("config");
        Map<String, Object> body = c.json();
        String holder = text(body, "accountHolder");
        if (holder.isBlank()) throw new ApiException(400, "Required", "accountHolder");
        Map<String, Object> bank = bank(text(body, "iban"));
        if (body.get("applicableFrom") != null) date(String.valueOf(body.get("applicableFrom")), "applicableFrom");
        if (!Boolean.TRUE.equals(config.get("updateBankingDetails"))
                || contractId == null && !Boolean.TRUE.equals(config.get("updateBankingDetailsAllContracts"))) {
            throw new ApiException(409, "Banking details cannot be changed");
        }
        List<Map<String, Object>> contracts = contractId == null ? store.all("contracts") : List.of(require("contracts", contractId));
        for (Map<String, Object> contract : contracts) {
            setProperty(contract, BANKING_GROUP, "Bankverbindung", "accountHolder", "Kontoinhaber", holder);
            setProperty(contract, BANKING_GROUP, "Bankverbindung", "iban", "IBAN", text(body, "iban").replace(" ", "").toUpperCase(Locale.ROOT));
            setProperty(contract, BANKING_GROUP, "Bankverbindung", "bic", "BIC", String.valueOf(bank.get("bic")));
            setProperty(contract, BANKING_GROUP, "Bankverbindung", "bankName", "Bank", String.valueOf(bank.get("bankName")));
            store.put("contracts", contract);
        }
        Map<String, Object> change = new LinkedHashMap<>(body);
        change.put("id", UUID.randomUUID().toString());
        change.put("contractId", contractId);
        change.put("date", german(new Date()));
        store.put("bankingChanges", change);
        return Response.empty();
    }

    /** Sets one property of a contract's property group (adding the group or property where missing). */
    @SuppressWarnings("unchecked")
    private static void setProperty(Map<String, Object> contract, String groupId, String groupLabel, String id, String label, String value) {
        List<Object> groups = contract.get("properties") == null ? new ArrayList<>() : new ArrayList<>((List<Object>) contract.get("properties"));
        Map<String, Object> group = null;
        for (int i = 0; i < groups.size(); i++) {
            Map<String, Object> candidate = (Map<String, Object>) groups.get(i);
            if (groupId.equals(candidate.get("id"))) {
                group = new LinkedHashMap<>(candidate);
                groups.set(i, group);
            }
        }
        if (group == null) {
            group = new LinkedHashMap<>(Map.of("id", groupId, "label", groupLabel, "properties", List.of()));
            groups.add(group);
        }
        List<Object> properties = new ArrayList<>((List<Object>) group.get("properties"));
        Map<String, Object> property = new LinkedHashMap<>();
        property.put("id", id);
        property.put("label", label);
        property.put("value", value);
        property.put("class", "normal");
        properties.removeIf(p -> id.equals(((Map<String, Object>) p).get("id")));
        properties.add(property);
        group.put("properties", properties);
        contract.put("properties", groups);
    }

    // --- contract actions (savings contracts)

    /** The contract and its actions; 403 when the action is not offered for it. */
    private Map<String, Object> actions(String contractId, String action) {
        require("contracts", contractId);
        Map<String, Object> actions = store.get("contractActions", contractId);
        if (actions == null || !Boolean.TRUE.equals(actions.get(action))) throw new ApiException(403, action + " is not available for this contract");
        return actions;
    }

    private static void checkRange(long value, Object min, Object max, String field) {
        if (min != null && value < ((Number) min).longValue() || max != null && value > ((Number) max).longValue()) {
            throw new ApiException(400, "Out of range", field);
        }
    }

    /** Dates in the store are ISO strings: their "yyyy-MM-dd" prefixes compare as the dates do. */
    private static void checkDateRange(String date, Object min, Object max) {
        if (min != null && date.compareTo(String.valueOf(min).substring(0, 10)) < 0
                || max != null && date.compareTo(String.valueOf(max).substring(0, 10)) > 0) {
            throw new ApiException(400, "Date out of range", "date");
        }
    }

    private Response payoutRequest(Call c) {
        Map<String, Object> actions = actions(c.segment(1), "payoutRequest");
        Map<String, String> form = c.form();
        Date date = date(form.get("date"), "date");
        long amount = number(form.get("amount"), "amount");
        checkDateRange(form.get("date"), actions.get("payoutRequestDateMin"), actions.get("payoutRequestDateMax"));
        checkRange(amount, actions.get("payoutRequestAmountMin"), actions.get("payoutRequestAmountMax"), "amount");
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("id", UUID.randomUUID().toString());
        request.put("payoutAmount", euro(amount));
        request.put("consumedAmount", euro(0));
        request.put("begin", german(date));
        request.put("end", german(date));
        request.put("contractId", c.segment(1));
        request.put("position", 0L); // the app takes the first by position as the latest
        for (Map<String, Object> older : store.all("payoutRequests")) {
            older.put("position", ((Number) older.get("position")).longValue() + 1);
            store.put("payoutRequests", older);
        }
        store.put("payoutRequests", request);
        return Response.empty();
    }

    private Response savingsDeposit(Call c) {
        Map<String, Object> actions = actions(c.segment(1), "changeSavingsDeposit");
        Map<String, String> form = c.form();
        Date date = date(form.get("date"), "date");
        long amount = number(form.get("amount"), "amount");
        checkDateRange(form.get("date"), actions.get("changeSavingsDepositDateMin"), actions.get("changeSavingsDepositDateMax"));
        checkRange(amount, actions.get("changeSavingsDepositAmountMin"), actions.get("changeSavingsDepositAmountMax"), "amount");
        Map<String, Object> contract = store.get("contracts", c.segment(1));
        setProperty(contract, SAVINGS_GROUP, "Sparvertrag", "eff9b073-041d-4785-a3a6-4f8d6116ca4a", "Sparrate", euro(amount) + " ab " + german(date));
        store.put("contracts", contract);
        return Response.empty();
    }

    private Response taxExemption(Call c) {
        Map<String, String> form = c.form();
        String type = form.get("type");
        if (!"single".equals(type) && !"married".equals(type)) throw new ApiException(400, "single or married", "type");
        Date from = date(form.get("from"), "from");
        String to = form.get("to");
        Date until = to == null || to.isEmpty() ? null : date(to, "to");
        long amount = number(form.get("amount"), "amount");
        Map<String, Object> savings = requireSingle("savings");
        String prefix = "taxExemptionOrder" + ("single".equals(type) ? "Single" : "Married");
        checkRange(amount, savings.get(prefix + "AmountMin"), savings.get(prefix + "AmountMax"), "amount");
        savings.put("taxExemptionOrderAmount", euro(amount));
        savings.put("taxExemptionOrderBegin", german(from));
        savings.put("taxExemptionOrderEnd", until == null ? null : german(until));
        savings.put("exemptionOrderSingle", "single".equals(type));
        store.putSingle("savings", savings);
        return Response.empty();
    }

    /** Adds the statement as a new document of the contract, its file built from the contract's account activities. */
    private Response accountStatement(Call c) {
        actions(c.segment(1), "accountStatement");
        Map<String, Object> contract = store.get("contracts", c.segment(1));
        List<String> lines = new ArrayList<>(List.of("Kontoauszug Vertrag " + contract.get("number"), "Stand " + german(new Date()), ""));
        for (Map<String, Object> activity : store.all("accountActivities")) {
            if (c.segment(1).equals(activity.get("contractId"))) lines.add(activity.get("date") + "  " + activity.get("title") + "  " + activity.get("amount"));
        }
        Map<String, Object> document = new LinkedHashMap<>();
        document.put("id", UUID.randomUUID().toString());
        document.put("label", "Kontoauszug " + contract.get("number"));
        document.put("date", iso(new Date()));
        document.put("mimeType", "application/pdf");
        document.put("fileExtension", "pdf");
        document.put("category", "Kontoauszüge");
        document.put("contractId", c.segment(1));
        document.put("personalNumbers", null);
        document.put("properties", List.of());
        document.put("new", true);
        store.putFile("document/" + document.get("id"), new Store.StoredFile(pdf(lines), "application/pdf", document.get("label") + ".pdf"));
        store.put("documents", document);
        return Response.empty();
    }

    // --- push and chatbot

    private Response registerDevice(Call c) {
        Map<String, String> form = c.form();
        String installation = form.get("installation_id"), registration = form.get("registration_id");
        if (installation == null || installation.isEmpty() || registration == null || registration.isEmpty()) {
            throw new ApiException(400, "registration_id and installation_id are required");
        }
        Map<String, Object> device = store.get("devices", installation);
        if (device == null) device = new LinkedHashMap<>(Map.of("id", installation, "tags", Map.of("news", true, "document", true, "enquiry", true)));
        device.put("registrationId", registration);
        device.put("user", c.user);
        store.put("devices", device);
        return Response.empty();
    }

    /** Turns one tag (or, without a tag, all) of the device's pushes on or off. */
    @SuppressWarnings("unchecked")
    private Response push(Call c, boolean active) {
        Map<String, Object> device = require("devices", c.segment(1));
        Map<String, Object> tags = new LinkedHashMap<>((Map<String, Object>) device.get("tags"));
        String tag = c.form().get("tag");
        if (tag == null || tag.isEmpty()) tags.replaceAll((k, v) -> active);
        else tags.put(tag, active);
        device.put("tags", tags);
        store.put("devices", device);
        return Response.empty();
    }

    private Response conversation(Call c) {
        String id = UUID.randomUUID().toString();
        store.put("conversations", Map.of("id", id, "user", c.user, "started", iso(new Date())));
        return Response.json(Map.of("conversationId", id));
    }

    // --- downloads

    /** A document's or form's file: the stored one, else a PDF made from the item. */
    private Response download(String collection, String id) {
        Map<String, Object> item = require(collection, id);
        String path = (collection.equals("documents") ? "document/" : "form/") + id;
        Store.StoredFile file = store.file(path);
        if (file == null) {
            file = new Store.StoredFile(pdf(List.of(String.valueOf(item.get("label")), item.get("date") == null ? "" : String.valueOf(item.get("date")))),
                    "application/pdf", item.get("label") + "." + item.get("fileExtension"));
        }
        return Response.file(file);
    }

    private Response attachment(Call c) {
        require("enquiries", c.segment(1));
        Store.StoredFile file = store.file("enquiry/" + c.segment(1) + "/attachment/" + c.segment(3));
        if (file == null) throw new ApiException(404, "No such attachment");
        return Response.file(file);
    }

    private Response taxExemptionOrder(Call c) {
        Map<String, Object> savings = requireSingle("savings");
        if (!"DOCUMENT".equals(savings.get("taxExemptionOrderType"))) throw new ApiException(404, "No tax exemption order form");
        List<String> lines = List.of("Freistellungsauftrag für Kapitalerträge", "", "Name: " + requireSingle("profile").get("lastName"),
                "Betrag: ____________ EUR", "Gültig ab: ____________", "", "Unterschrift: ______________________");
        return Response.file(new Store.StoredFile(pdf(lines), String.valueOf(savings.get("taxExemptionOrderDocumentMimeType")),
                "Freistellungsauftrag." + savings.get("taxExemptionOrderDocumentFileExtension")));
    }

    /** A one-page PDF with the lines as text. */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 16 TL 50 790 Td\n");
        for (String line : lines) {
            content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        content.append("ET");
        byte[] stream = content.toString().getBytes(StandardCharsets.ISO_8859_1);
        List<String> objects = List.of("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + stream.length + " >>\nstream\n" + new String(stream, StandardCharsets.ISO_8859_1) + "\nendstream");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) table.append(String.format("%010d 00000 n \n", offset));
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }

    // --- helpers

    private Map<String, Object> require(String collection, String id) {
        Map<String, Object> item = store.get(collection, id);
        if (item == null) throw new ApiException(404, "Not found");
        return item;
    }

    private Map<String, Object> requireSingle(String name) {
        Map<String, Object> single = store.single(name);
        if (single == null) throw new ApiException(404, "Not found");
        return single;
    }

    private static String text(Map<String, Object> body, String field) {
        Object value = body.get(field);
        if (!(value instanceof String) || ((String) value).isEmpty()) throw new ApiException(400, "Required", field);
        return (String) value;
    }

    private static long number(String value, String field) {
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            throw new ApiException(400, "Not a number", field);
        }
    }

    /** A "yyyy-MM-dd" date as the app sends them. */
    private static Date date(String value, String field) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setLenient(false);
        try {
            return format.parse(String.valueOf(value));
        } catch (ParseException e) {
            throw new ApiException(400, "Not a date (yyyy-MM-dd)", field);
        }
    }

    /** The JSON date form: RFC 3339 in UTC, e.g. "2026-12-14T09:30:00.000Z". */
    static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static String german(Date date) {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(date);
    }

    private static String euro(long amount) {
        return String.format(Locale.GERMANY, "%,.2f €", amount / 100.0); // the app sends cents
    }
}
