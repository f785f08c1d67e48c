/*
 * MyBatis mapper for ps_patient_hospital_relation, which links a patient_id to a hospital_id and
 * an app_code. save inserts the three key columns and writes the generated key back into the
 * entity's id, and update rewrites them by that id. Both lookups filter on all three keys
 * together, so the same patient under another hospital or app is a separate row.
 */
package com.tormeria.card.server.repository;

import com.tormeria.card.common.model.PsPatientHospitalRelationEntity;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface IPatientHospitalRelationMapper {
    /**
     * Column list of the table: id, the three key columns and the two timestamps. Neither save nor
     * update writes create_time or update_time.
     */
    String ALL = " id, patient_id, hospital_id, app_code," +
            "create_time, update_time ";

    /**
     * 保存患者在医院的信息
     * @param psPatientHospitalRelationEntity
     */
    @Insert("insert into ps_patient_hospital_relation (patient_id, hospital_id, app_code)" +
            "values(#{patientId},#{hospitalId},#{appCode})")
    @Options(useGeneratedKeys = true, keyProperty = "id", keyColumn = "id")
    void save(PsPatientHospitalRelationEntity psPatientHospitalRelationEntity);

    /**
     * 修改患者在医院的信息
     * @param psPatientHospitalRelationEntity
     */
    @Update("update ps_patient_hospital_relation set patient_id=#{patientId},hospital_id=#{hospitalId},app_code=#{appCode} where id = #{id}")
    void update(PsPatientHospitalRelationEntity psPatientHospitalRelationEntity);

    /**
     * 根据patientId查询患者在医院的信息
     * @param patientId
     * @return
     */
    @Select("select * from ps_patient_hospital_relation where patient_id=#{patientId} and hospital_id=#{hospitalId} and app_code=#{appCode} limit 1")
    PsPatientHospitalRelationEntity findByPatientId(@Param("patientId")String patientId, @Param("hospitalId")String hospitalId, @Param("appCode")String appCode);

    /**
     * The bind step strips whitespace and single quotes from ids and splits it on commas, and each
     * piece becomes its own bound parameter. For example "'p1', p2" becomes ["p1","p2"], giving
     * patient_id in (?,?). An empty ids yields one empty-string element, so the query matches only
     * rows whose patient_id is empty.
     */
    @Select("<script>" +
            "<bind name=\"idList\" value=\"ids.replaceAll(&quot;[\\\\s']&quot;, &quot;&quot;).split(&quot;,&quot;)\"/>" +
            "select * from ps_patient_hospital_relation where patient_id in " +
            "<foreach collection=\"idList\" item=\"id\" open=\"(\" separator=\",\" close=\")\">#{id}</foreach>" +
            " and hospital_id=#{hospitalId} and app_code=#{appCode}" +
            "</script>")
    List<PsPatientHospitalRelationEntity> findByIds(@Param("ids")String ids,@Param("hospitalId") String hospitalId,@Param("appCode") String appCode);
}
