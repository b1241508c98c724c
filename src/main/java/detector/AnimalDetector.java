/*
 * Sends an image, given as a file path or raw bytes, to the shared client's animal detection call
 * and wraps the JSON reply in an AnimalDetectResult. The BaseDetector constructor dispatches to
 * the init overload that matches the argument type. That init stores the reply and passes it to
 * deCode, and getDetectResult hands back whatever deCode built.
 */
package detector;

import entity.detectresult.AnimalDetectResult;
import entity.detectresult.BaseDetectResult;

import java.util.HashMap;

import org.json.JSONObject;

public class AnimalDetector extends BaseDetector {

    private JSONObject m_jsonobject;
    private AnimalDetectResult m_animaldetectresult;

    public AnimalDetector(byte[] imageBytes,HashMap option){
        super(imageBytes,option);
        init(imageBytes, option);
    }
    public AnimalDetector(String imagePath,HashMap option){
        super(imagePath,option);
        init(imagePath, option);
    }
    @Override
    void init(String imagePath,HashMap option) {
        this.m_jsonobject = this.aipimageclassifyClient.animalDetect(imagePath,option);
        deCode(m_jsonobject);
    }
    @Override
    void init(byte[] imageBytes,HashMap option) {
        this.m_jsonobject = this.aipimageclassifyClient.animalDetect(imageBytes,option);
        deCode(m_jsonobject);
    }

    @Override
    void deCode(JSONObject json) {
        // A null reply leaves the result field unset, so getDetectResult returns null.
        if(json!=null) {
            this.m_animaldetectresult = new AnimalDetectResult(json);
        }
    }

    @Override
    public BaseDetectResult getDetectResult() {
        return this.m_animaldetectresult;
    }
}
