/*
 * Builds a UserSig string on the device for a given user id. The app id and the key come from
 * system properties and are read once when the class loads. genUserSig signs a fixed text of the
 * fields, puts the signature into a JSON object with the same fields, then compresses and encodes
 * that object.
 */
package com.pelmelia.edu.live.signature;

import android.util.Base64;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Debug UserSig for the IM/TRTC login, signed on the device (a release build would get it from the
 * server instead, so the key never ships). Settings: system properties "tic.sdk.app.id" and
 * "tic.secret.key".
 */
public class GenerateUserSig {

    /**
     * A missing or non-numeric property falls back to the built-in default.
     */
    public static final int SDKAPPID = Integer.getInteger("tic.sdk.app.id", 1400000001);
    /**
     * Validity in seconds: 7 days.
     */
    private static final long EXPIRETIME = 604800;
    /**
     * This key is what the HMAC in genUserSig is keyed with.
     */
    private static final String SECRETKEY = System.getProperty("tic.secret.key", "dev-secret-key");

    /**
     * HMAC-SHA256 over identifier, app id, time and expiry, packed with those fields as JSON,
     * zlib-compressed and Base64 encoded with '+', '/', '=' swapped for '*', '-', '_'.
     */
    public static String genUserSig(String userId) {
        // In seconds, not milliseconds. The same value goes into the signed text and into the
        // JSON, so both must use this one variable.
        long time = System.currentTimeMillis() / 1000;
        // The signed text lists the four fields in this fixed order, each line ending in a
        // newline, the last one included. Changing the order or a label changes the signature.
        String content = "TLS.identifier:" + userId + "\n"
                + "TLS.sdkappid:" + SDKAPPID + "\n"
                + "TLS.time:" + time + "\n"
                + "TLS.expire:" + EXPIRETIME + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // NO_WRAP keeps the Base64 signature on one line inside the JSON.
            String sig = Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            JsonObject json = new JsonObject();
            json.addProperty("TLS.ver", "2.0");
            json.addProperty("TLS.identifier", userId);
            json.addProperty("TLS.sdkappid", SDKAPPID);
            json.addProperty("TLS.expire", EXPIRETIME);
            json.addProperty("TLS.time", time);
            json.addProperty("TLS.sig", sig);
            Deflater deflater = new Deflater();
            deflater.setInput(json.toString().getBytes(StandardCharsets.UTF_8));
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The 2048-byte buffer is reused. Each deflate call fills up to 2048 bytes and only
            // the count it returns is copied, so longer output simply takes more rounds.
            byte[] buffer = new byte[2048];
            while (!deflater.finished()) {
                out.write(buffer, 0, deflater.deflate(buffer));
            }
            // end() frees the native memory held by the Deflater.
            deflater.end();
            // Each character is swapped one for one, so the length does not change: an encoding
            // ending in "ab+/=" comes out ending in "ab*-_".
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
                    .replace('+', '*').replace('/', '-').replace('=', '_');
        } catch (Exception e) {
            // Any failure in the Mac or key setup is rethrown unchecked, so callers get no
            // signature rather than a partial one.
            throw new IllegalStateException(e);
        }
    }
}
