/*
 * MyBatis mapper for patient master rows in ps_patient. save inserts fourteen columns and writes
 * the generated key back into the entity's id. update later rewrites those same columns, matched
 * by that id. Lookups go by patient_id, by credential number plus credential type, or by a
 * comma-separated list of patient ids.
 */
package com.tormeria.card.server.repository;

import com.tormeria.card.common.model.PsPatientEntity;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface IPatientInfoMapper {

    @Insert("insert into ps_patient (patient_id, patient_name, cred_no, cred_type_code, sex_code, dob, nation_code, occupation_code," +
            "province_code, city_code, city_area_code,detail_address,tel,register_source) values(#{patientId},#{patientName},#{credNo},#{credTypeCode},#{sexCode},#{dob},#{nationCode}," +
            "#{occupationCode},#{provinceCode},#{cityCode},#{cityAreaCode},#{detailAddress},#{tel},#{registerSource})")
    @Options(useGeneratedKeys = true, keyProperty = "id", keyColumn = "id")
    void save(PsPatientEntity psPatientEntity);

    /**
     * Sets every column, patient_id included, from the entity, so any field left null becomes NULL
     * in the row. To keep existing values, load the row first and change only the fields you need.
     */
    @Update("update ps_patient set patient_id=#{patientId},patient_name=#{patientName},cred_no=#{credNo},cred_type_code=#{credTypeCode},sex_code=#{sexCode},dob=#{dob},nation_code=#{nationCode}, occupation_code=#{occupationCode}," +
            "province_code=#{provinceCode},city_code=#{cityCode},city_area_code=#{cityAreaCode},detail_address=#{detailAddress},tel=#{tel},register_source=#{registerSource} where id = #{id}")
    void update(PsPatientEntity psPatientEntity);

    /**
     * Returns null when no row matches. With limit 1 and no ordering, duplicate patient_ids yield
     * an arbitrary one of them.
     */
    @Select("select * from ps_patient where patient_id=#{patientId} limit 1")
    PsPatientEntity findByPatientId(@Param("patientId") String patientId);

    /**
     * Both the number and the type must match, so the same number under another credential type is
     * not found, and the result is null.
     */
    @Select("select * from ps_patient where cred_no=#{credNo} and cred_type_code=#{credTypeCode} limit 1")
    PsPatientEntity findByCredNoAndCredTypeCode(@Param("credNo") String credNo, @Param("credTypeCode") String credTypeCode);

    /**
     * Uses the same ids handling as the hospital relation lookup: whitespace and single quotes are
     * stripped, then the string is split on commas. For example "a, b" queries patient_id in
     * (a,b).
     */
    @Select("<script>" +
            "<bind name=\"idList\" value=\"ids.replaceAll(&quot;[\\\\s']&quot;, &quot;&quot;).split(&quot;,&quot;)\"/>" +
            "select * from ps_patient where patient_id in " +
            "<foreach collection=\"idList\" item=\"id\" open=\"(\" separator=\",\" close=\")\">#{id}</foreach>" +
            "</script>")
    List<PsPatientEntity> findByIds(@Param("ids") String ids);
}
