/*
 * Builds a detector reflectively by looking up its public (String, HashMap) or (byte[], HashMap)
 * constructor and invoking it with the given arguments.
 */
package detector;

import java.util.HashMap;

public class DetectorFactory {
    public static<T extends BaseDetector> T createDetector(Class clazz,String path,HashMap option) throws Exception {
        // A class without that constructor raises NoSuchMethodException, and the cast to T is
        // unchecked.
        return (T) clazz.getConstructor(String.class,HashMap.class).newInstance(path,option);
    }
    public static<T extends BaseDetector> T createDetector(Class clazz,byte[] image,HashMap option) throws Exception {
        return (T) clazz.getConstructor(byte[].class,HashMap.class).newInstance(image,option);
    }
}
