// The start: plays the platform's part and calls each entry point.
package example;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tdc.tdcs.mservice.api.ITDCConsumerService;
import kd.tdc.tlmg.mservice.EmpjobrelApiService;
import kd.tdc.tlmg.mservice.TLMGPortraitService;
import kd.tdc.tlmg.mservice.TalentFileService;
import kd.tdc.tlmg.mservice.openapi.ChangeTalentFiles;

public class Example {

    public static void main(String[] args) {
        Long first = save("hrpi_empposorgrel", "employee", 1L, "org", 10L, "jobgrade", "G1");
        Long second = save("hrpi_empposorgrel", "employee", 2L, "org", 10L, "jobgrade", "G2");
        save("tlmg_portraitconfig", "bizscene", "S1", "org", 10L, "scheme", "9001");
        TalentFileService talentFile = new TalentFileService();
        TLMGPortraitService portrait = new TLMGPortraitService();
        List<Long> expIds = Arrays.asList(first, second);
        Arrays.asList(talentFile.batchGenerateTalentFile(Arrays.asList(1L)),
            talentFile.checkSameBuTalentFileByEmpPosOrgRel(expIds), talentFile.createTalentFileByEmpPosOrgRel(expIds),
            talentFile.updateTalentFileByEmpPosOrgRel(expIds), portrait.getPortraitConfigSchemeId(1L, "S1"),
            portrait.matchPortraitSchemeId(map("bizscene", "S1")),
            portrait.getPortraitConfigSchemeId(Arrays.asList("9001", "9002")),
            portrait.showTalentForm(map("employeeId", 1L, "bizSceneNumber", "S1")),
            talentFile.invalidTalentFileByEmpPosOrgRel(Arrays.asList(second)),
            new ChangeTalentFiles().doCustomService(map("recordId", second)), consume(new ChangeTalentFiles(), second),
            consume(new EmpjobrelApiService(), first), consume(new EmpjobrelApiService(), 1L))
            .forEach(System.out::println);
    }

    public static DynamicObject map(Object... keyValues) {
        DynamicObject map = new DynamicObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.set((String)keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public static Long save(String entity, Object... properties) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(entity);
        DynamicObject object = helper.generateEmptyDynamicObject();
        object.putAll(map(properties));
        helper.save(object);
        return object.getLong("id");
    }

    public static Map<String, Object> consume(ITDCConsumerService consumer, Long recordId) {
        Map<String, Object> result = new HashMap<>();
        consumer.consumeMsg(map("number", "MSG-" + recordId, "msgsubno", "SUB-" + recordId, "msgcontent",
            SerializationUtils.serializeToBase64(new HashMap<>(map("recordId", recordId)))), result);
        return result;
    }
}
