/*
 * Base for the detectors. One static image-classify client is shared by every instance, and each
 * constructor calls the abstract init overload for its argument type, so a subclass's service
 * request runs during super construction.
 */
package detector;

import com.baidu.aip.imageclassify.AipImageClassify;

import entity.detectresult.BaseDetectResult;

import norravan.AipNorraVan;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class BaseDetector {
    public final static AipImageClassify aipimageclassifyClient = AipNorraVan.getAipNorraVan();
    /**
     * init runs before any subclass field initializers, so a subclass field given an initializer
     * would overwrite what init stored.
     */
    public BaseDetector(String imagePath,HashMap option){ init(imagePath,option); }
    public BaseDetector(byte[] imageBytes,HashMap option){ init(imageBytes,option); }
    abstract void init(String imagePath,HashMap option);
    abstract void init(byte[] imageBytes,HashMap option);
    abstract void deCode(JSONObject json);
    public abstract BaseDetectResult getDetectResult();
}
