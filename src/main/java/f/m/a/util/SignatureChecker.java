/*
 * Reports whether the running app is signed with a certificate whose subject name contains
 * "CN=Android Debug". It loads the package's signatures, parses each one as an X.509 certificate
 * and logs its subject. It stops at the first match. A null value, a missing package or an
 * unparsable certificate is logged at debug level and the result is false.
 */
package f.m.a.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureChecker {

    public static boolean isDebugSigned(Context context) {
        boolean isDebugCERT = false;
        try {
            PackageInfo info = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

            for (final Signature signature : signatures) {
                final InputStream input = new ByteArrayInputStream(signature.toByteArray());
                final X509Certificate cert = (X509Certificate) certificateFactory.generateCertificate(input);
                final String principal = cert.getSubjectX500Principal().getName();
                // The flag is overwritten for each certificate, but the break below keeps the
                // first true. If an exception stops the loop, every earlier certificate had
                // already failed, so false is returned.
                isDebugCERT = principal.contains("CN=Android Debug");

                TaboolaLogger.debug("b", principal);

                if (isDebugCERT) {
                    break;
                }
            }
        } catch (NullPointerException ex) {
            TaboolaLogger.debug("b", ex.getLocalizedMessage());
        } catch (PackageManager.NameNotFoundException ex) {
            TaboolaLogger.debug("b", ex.getLocalizedMessage());
        } catch (CertificateException ex) {
            String errorMsg = ex.getLocalizedMessage();
            TaboolaLogger.debug("b", errorMsg);
        }
        return isDebugCERT;
    }

}
