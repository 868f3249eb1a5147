// Stand-in for the helper of the biometric helper library behind the lock screen (it reached this
// tree under the obfuscated package h8), which no registry serves: asks androidx.biometric whether
// a biometric can authenticate on this device.
package h8;

import android.content.Context;
import android.os.Build;

import androidx.biometric.BiometricManager;

public final class BiometricHelper {

    private BiometricHelper() {
    }

    public static boolean isBiometricEnabled(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
