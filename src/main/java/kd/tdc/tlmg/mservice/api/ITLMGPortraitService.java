/*
 * Declares portrait scheme lookups, with getPortraitConfigSchemeId overloaded: by employee and
 * scene for one id, and by a list of ids for a list.
 */
package kd.tdc.tlmg.mservice.api;

import java.util.List;
import java.util.Map;

import kd.hr.hbp.common.mservice.HRMServiceResult;

public interface ITLMGPortraitService {

    String getPortraitConfigSchemeId(Long employeeId, String bizSceneNumber);

    HRMServiceResult matchPortraitSchemeId(Map<String, Object> customParam);

    List<String> getPortraitConfigSchemeId(List<String> schemeIdsStr);

    HRMServiceResult showTalentForm(Map<String, Object> paramMap);
}
