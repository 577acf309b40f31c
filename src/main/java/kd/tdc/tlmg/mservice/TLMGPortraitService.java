/*
 * Exposes portrait configuration lookups as a microservice by passing each call unchanged to
 * PortraitConfigServiceHelper, with no logic, logging or error handling of its own.
 */
package kd.tdc.tlmg.mservice;

import java.util.List;
import java.util.Map;

import kd.hr.hbp.common.mservice.HRMServiceResult;
import kd.tdc.tlmg.bussiness.servicehelper.PortraitConfigServiceHelper;
import kd.tdc.tlmg.mservice.api.ITLMGPortraitService;

public class TLMGPortraitService implements ITLMGPortraitService {
	@Override
	public String getPortraitConfigSchemeId(Long employeeId,String bizSceneNumber) {
		return PortraitConfigServiceHelper.getPortraitConfigSchemeId(employeeId,bizSceneNumber);
	}
	@Override
	public HRMServiceResult matchPortraitSchemeId(Map<String, Object> customParam) {
		return PortraitConfigServiceHelper.matchPortraitSchemeId(customParam);
	}
	/**
	 * This list overload of getPortraitConfigSchemeId forwards to the helper's plural
	 * getPortraitConfigSchemeIds, not to the single-employee lookup above.
	 */
	@Override
	public List<String> getPortraitConfigSchemeId(List<String> schemeIdsStr) {
		return PortraitConfigServiceHelper.getPortraitConfigSchemeIds(schemeIdsStr);
	}
	@Override
	public HRMServiceResult showTalentForm(Map<String, Object> paramMap) {
		return PortraitConfigServiceHelper.showTalentForm(paramMap);
	}

}
