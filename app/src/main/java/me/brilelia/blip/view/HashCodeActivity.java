/*
 * Computes a SHA digest of the app's signing certificate, Base64-encodes it, and shows the result
 * in a message, the log and an editable text field, all once in onCreate.
 */
package me.brilelia.blip.view;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;

import app.core.main.ui.base.BaseLayoutActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import me.brilelia.blip.R;

public class HashCodeActivity extends BaseLayoutActivity {
    public HashCodeActivity() {
        super(R.layout.activity_hash);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        PackageInfo packageInfo = null;
        PackageManager pm = getPackageManager();

        try {
            // If the package lookup throws, packageInfo stays null, the loop is skipped and
            // hashCode stays null.
            packageInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }

        String hashCode = null;
        if (packageInfo != null) {
            // Only the first signature whose digest succeeds is encoded; the break ends the loop,
            // so any later signatures are ignored.
            for (Signature signature : packageInfo.signatures) {
                try {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    // NO_WRAP keeps the Base64 text on one line with no trailing newline, so it
                    // can be copied as-is.
                    hashCode = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                    break;
                } catch (NoSuchAlgorithmException e) {
                    Log.w("HashCodeActivity", "Unable to get MessageDigest. signature=" + signature, e);
                }
            }
        }

        // When no signature was read, null is what gets logged, shown and put into the text field.
        Log.e("HashCodeActivity", "onCreate: " + hashCode);
        showMessage(hashCode);

        ((EditText) findViewById(R.id.et)).setText(hashCode);
    }
}
