/*
 * Holds a company's id, name and type code together with a map of field flags, several labels and
 * a spouse switch, all set and read as given.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;
import java.util.HashMap;

public class CompanyDataBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String companyId;
    private String companyName;
    /**
     * An int code with no range check; it defaults to 0 until set.
     */
    private int type;
    /**
     * Maps field names to Boolean flags; a missing key gives null, and unboxing that into a
     * boolean throws NullPointerException, so lookups need a null check before use as a boolean.
     */
    private HashMap<String, Boolean> fieldsMap;
    private String eIdTitle;
    private String eIdDesc;
    private boolean spousesEnabled;
    private String spouseLabel;
    private String existingEmpIdLabel;
    private String existingEmpIdetifier;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HashMap<String, Boolean> getFieldsMap() {
        return fieldsMap;
    }

    /**
     * Stores the map reference itself, so later changes to the caller's map show up here too.
     */
    public void setFieldsMap(HashMap<String, Boolean> fieldsMap) {
        this.fieldsMap = fieldsMap;
    }

    public String getEIdTitle() {
        return eIdTitle;
    }

    public void setEIdTitle(String eIdTitle) {
        this.eIdTitle = eIdTitle;
    }

    public String getEIdDesc() {
        return eIdDesc;
    }

    public void setEIdDesc(String eIdDesc) {
        this.eIdDesc = eIdDesc;
    }

    /**
     * Same value as isSpousesEnabled; two getter names share one field.
     */
    public boolean getSpousesEnabled() {
        return spousesEnabled;
    }

    public boolean isSpousesEnabled() {
        return spousesEnabled;
    }

    public void setSpousesEnabled(boolean spousesEnabled) {
        this.spousesEnabled = spousesEnabled;
    }

    public String getSpouseLabel() {
        return spouseLabel;
    }

    public void setSpouseLabel(String spouseLabel) {
        this.spouseLabel = spouseLabel;
    }

    public String getExistingEmpIdLabel() {
        return existingEmpIdLabel;
    }

    public void setExistingEmpIdLabel(String existingEmpIdLabel) {
        this.existingEmpIdLabel = existingEmpIdLabel;
    }

    public String getExistingEmpIdetifier() {
        return existingEmpIdetifier;
    }

    public void setExistingEmpIdetifier(String existingEmpIdetifier) {
        this.existingEmpIdetifier = existingEmpIdetifier;
    }
}
