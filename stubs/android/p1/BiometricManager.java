// Stand-in for the BiometricManager of the biometric helper library behind the lock screen (its
// classes reached this tree under the obfuscated package p1), which no registry serves: it hands
// the prompt on to androidx.biometric's BiometricPrompt.
package p1;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

public class BiometricManager {

    private final Context context;
    private final String title;
    private final String negativeButtonText;

    private BiometricManager(BiometricBuilder builder) {
        context = builder.context;
        title = builder.title;
        negativeButtonText = builder.negativeButtonText;
    }

    public void authenticate(final BiometricCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onSdkVersionNotSupported();
            return;
        }
        int status = androidx.biometric.BiometricManager.from(context).canAuthenticate(
                androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK);
        if (status == androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
                || status == androidx.biometric.BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED) {
            callback.onBiometricAuthenticationNotSupported();
            return;
        }
        if (status != androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS) {
            callback.onBiometricAuthenticationNotAvailable();
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            callback.onBiometricAuthenticationInternalError("No activity to show the prompt in");
            return;
        }
        BiometricPrompt prompt = new BiometricPrompt((FragmentActivity) context,
                ContextCompat.getMainExecutor(context), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON
                        || errorCode == BiometricPrompt.ERROR_USER_CANCELED
                        || errorCode == BiometricPrompt.ERROR_CANCELED) {
                    callback.onAuthenticationCancelled();
                } else {
                    callback.onAuthenticationError(errorCode, errString);
                }
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                callback.onAuthenticationSuccessful();
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onAuthenticationFailed();
            }
        });
        // Posted: the prompt adds its own fragment, which it can't while a fragment (the caller's
        // onViewCreated) is being added.
        ContextCompat.getMainExecutor(context).execute(() -> prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setNegativeButtonText(negativeButtonText)
                .build()));
    }

    public static class BiometricBuilder {

        private final Context context;
        private String title;
        private String negativeButtonText;

        public BiometricBuilder(Context context) {
            this.context = context;
        }

        public BiometricBuilder setTitle(@NonNull String title) {
            this.title = title;
            return this;
        }

        public BiometricBuilder setNegativeButtonText(@NonNull String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public BiometricManager build() {
            return new BiometricManager(this);
        }
    }
}
