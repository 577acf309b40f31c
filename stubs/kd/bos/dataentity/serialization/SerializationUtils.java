// Stand-in for the platform's serialization.
package kd.bos.dataentity.serialization;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

public class SerializationUtils {

    public static String serializeToBase64(Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (Exception exception) {
            throw new IllegalArgumentException(exception);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    public static Object deSerializeFromBase64(String base64) {
        try {
            return new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(base64))).readObject();
        } catch (Exception exception) {
            throw new IllegalArgumentException(exception);
        }
    }
}
