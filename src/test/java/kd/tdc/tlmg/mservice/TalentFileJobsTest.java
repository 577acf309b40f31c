/*
 * Runs the talent file and portrait services against the in-memory entity helper, each test saving
 * its own job records through Example.save and checking returned results and rows read back. Saved
 * rows stay in static maps for the whole run, so tests use distinct employee numbers to keep
 * apart; rel gives each record org employee % 2 and job level L1.
 */
package kd.tdc.tlmg.mservice;

import static example.Example.consume;
import static example.Example.map;
import static example.Example.save;
import static java.util.Arrays.asList;
import static kd.tdc.tdcs.common.constants.coordination.CoordTaskStatusEnum.*;
import static org.junit.Assert.*;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.LongStream;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tdc.tlmg.mservice.openapi.ChangeTalentFiles;

public class TalentFileJobsTest {

    private final TalentFileService talentFiles = new TalentFileService();

    private static Long rel(long employee) {
        return save("hrpi_empposorgrel", "employee", employee, "org", employee % 2, "joblevel", "L1");
    }

    /**
     * Takes the first match; nothing matching throws ArrayIndexOutOfBoundsException.
     */
    private static DynamicObject load(String entity, String property, Long value) {
        return new HRBaseServiceHelper(entity).loadDynamicObjectArray(new QFilter(property, "=", value))[0];
    }

    private List<?> create(Long... expIds) {
        return (List<?>)talentFiles.createTalentFileByEmpPosOrgRel(asList(expIds)).getData();
    }

    /**
     * An id that loads no record gives null, not false.
     */
    private Object check(Long expId) {
        return ((Map<?, ?>)talentFiles.checkSameBuTalentFileByEmpPosOrgRel(asList(expId)).getData()).get(expId);
    }

    @Test
    public void batchGenerate() {
        // Only employee 101500 gets a job record, so the other 2,499 ids match nothing.
        List<Long> employees = LongStream.range(100000, 102500).boxed().collect(Collectors.toList());
        Long expId = rel(101500);
        talentFiles.batchGenerateTalentFile(employees);
        assertEquals(true, check(expId));
        // The record now has a valid file in its org, so a second run creates none.
        assertEquals(asList(), talentFiles.batchGenerateTalentFile(employees).get("talentFileIds"));
    }

    @Test
    public void createUpdateAndInvalid() {
        Long first = rel(2), second = rel(3);
        create(first);
        assertEquals(false, check(second));
        // first already has a file from the call above, so only second gets one.
        assertEquals(1, create(first, second).size());
        assertEquals("L1", load("tlmg_talentfile", "empposorgrel", second).get("joblevel"));
        // A null id list must come back as a result with a message, not as a thrown exception.
        assertNotNull(talentFiles.createTalentFileByEmpPosOrgRel(null).getMessage());
        // Loaded rows are the stored objects, so this change counts without a save.
        load("hrpi_empposorgrel", "id", first).set("joblevel", "L2");
        talentFiles.updateTalentFileByEmpPosOrgRel(asList(first));
        assertEquals("L2", load("tlmg_talentfile", "empposorgrel", first).get("joblevel"));
        talentFiles.invalidTalentFileByEmpPosOrgRel(asList(first));
        assertEquals(false, check(first));
    }

    @Test
    public void portraitSchemes() {
        TLMGPortraitService portraits = new TLMGPortraitService();
        Long expId = rel(5);
        // Both configs are in org 1, which is 5 % 2, the org of employee 5's record.
        save("tlmg_portraitconfig", "bizscene", "T5", "org", 1L, "scheme", "501");
        save("tlmg_portraitconfig", "bizscene", "T6", "org", 1L, "scheme", "501");
        Object id = create(expId).get(0);
        assertEquals("501", portraits.getPortraitConfigSchemeId(5L, "T5"));
        assertEquals("501", portraits.matchPortraitSchemeId(map("bizscene", "T5")).getData());
        assertFalse(portraits.matchPortraitSchemeId(map("bizscene", "T5", "org", 0L)).isSuccess());
        // Both configs use 501, which is returned once; no config uses 599.
        assertEquals(asList("501"), portraits.getPortraitConfigSchemeId(asList("501", "599")));
        DynamicObject param = map("employeeId", 5L, "bizSceneNumber", "T6");
        assertEquals(id, ((Map<?, ?>)portraits.showTalentForm(param).getData()).get("talentFileId"));
        talentFiles.invalidTalentFileByEmpPosOrgRel(asList(expId));
        // Employee 5's only file is now disabled, so no scene finds a file.
        assertNull(portraits.getPortraitConfigSchemeId(5L, "T5"));
        assertFalse(portraits.showTalentForm(param).isSuccess());
    }

    @Test
    public void changeAndEmpjobrel() {
        Long expId = rel(7);
        assertTrue(new ChangeTalentFiles().doCustomService(map("recordId", expId)).getSuccess());
        Map<String, Object> result = consume(new ChangeTalentFiles(), expId);
        assertEquals(SUCCESS, result.get("status"));
        assertTrue(result.get("msg").toString().contains("SUB-" + expId));
        // Helper ids start above 1000, so record 1 never exists.
        assertEquals("任职记录1不存在。", consume(new ChangeTalentFiles(), 1L).get("msg"));
        load("hrpi_empposorgrel", "id", expId).set("joblevel", "L7");
        assertEquals(SUCCESS, consume(new EmpjobrelApiService(), expId).get("status"));
        assertEquals("L7", load("tlmg_talentfile", "empposorgrel", expId).get("joblevel"));
        // A fresh record with no talent file must end in status FALSE.
        assertEquals(FALSE, consume(new EmpjobrelApiService(), rel(9)).get("status"));
    }
}
