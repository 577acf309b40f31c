/*
 * Finds talent portrait schemes from portrait configs, which link a business scene and org to a
 * scheme. One lookup filters configs by arbitrary property values; the other starts from an
 * employee's valid talent files and returns the scheme of a config for the requested scene in a
 * file's org, together with that file's id.
 */
package kd.tdc.tlmg.bussiness.servicehelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.mservice.HRMServiceResult;

public class PortraitConfigServiceHelper {

    private static final HRBaseServiceHelper PORTRAIT_CONFIG = new HRBaseServiceHelper("tlmg_portraitconfig");

    private static final HRBaseServiceHelper TALENT_FILE = new HRBaseServiceHelper("tlmg_talentfile");

    /**
     * Each map entry becomes an equality filter on the property of that name and all must hold;
     * with several matches the first config's scheme is returned.
     */
    public static HRMServiceResult matchPortraitSchemeId(Map<String, Object> customParam) {
        DynamicObject[] configs = PORTRAIT_CONFIG.loadDynamicObjectArray(customParam.entrySet().stream()
            .map(entry -> new QFilter(entry.getKey(), "=", entry.getValue())).toArray(QFilter[]::new));
        return configs.length > 0 ? HRMServiceResult.success(configs[0].getString("scheme")) : HRMServiceResult
            .fail(ResManager.loadKDString("没有匹配的画像配置。", "PortraitConfigServiceHelper_0", "tdc-tlmg-business"));
    }

    /**
     * Null when no valid file of the employee lies in an org with a config for the scene.
     */
    public static String getPortraitConfigSchemeId(Long employeeId, String bizSceneNumber) {
        Map<String, Object> talentForm = findTalentForm(employeeId, bizSceneNumber);
        return talentForm == null ? null : (String)talentForm.get("schemeId");
    }

    /**
     * Keeps, once each, the given ids that some config uses; e.g. ["501","599"] with two configs
     * on 501 gives ["501"].
     */
    public static List<String> getPortraitConfigSchemeIds(List<String> schemeIds) {
        return Arrays.stream(PORTRAIT_CONFIG.loadDynamicObjectArray(new QFilter("scheme", "in", schemeIds)))
            .map(config -> config.getString("scheme")).distinct().collect(Collectors.toList());
    }

    public static HRMServiceResult showTalentForm(Map<String, Object> paramMap) {
        Map<String, Object> talentForm = findTalentForm(paramMap.get("employeeId"), paramMap.get("bizSceneNumber"));
        return talentForm != null ? HRMServiceResult.success(talentForm) : HRMServiceResult.fail(ResManager.loadKDString(
            "员工在该场景下没有人才画像。", "PortraitConfigServiceHelper_1", "tdc-tlmg-business"));
    }

    // the first valid talent file of the employee with a config of the scene in its business unit
    private static Map<String, Object> findTalentForm(Object employeeId, Object bizSceneNumber) {
        // Files are tried in load order, so with valid files in two orgs that both have configs,
        // the first file's org decides.
        for (DynamicObject talentFile : TALENT_FILE.loadDynamicObjectArray(new QFilter("employee", "=", employeeId),
            new QFilter("enable", "=", "1"))) {
            DynamicObject[] configs = PORTRAIT_CONFIG.loadDynamicObjectArray(
                new QFilter("bizscene", "=", bizSceneNumber), new QFilter("org", "=", talentFile.get("org")));
            if (configs.length > 0) {
                Map<String, Object> talentForm = new HashMap<>();
                talentForm.put("talentFileId", talentFile.getLong("id"));
                talentForm.put("schemeId", configs[0].getString("scheme"));
                return talentForm;
            }
        }
        return null;
    }
}
