// Stand-in for the commons-codec copy that the gusavila92 websocket client carries under
// tech.gusavila92 (not served here): hands on to commons-codec itself.
package tech.gusavila92.apache.commons.codec.digest;

public class DigestUtils {

    public static String md5Hex(String data) {
        return org.apache.commons.codec.digest.DigestUtils.md5Hex(data);
    }
}
