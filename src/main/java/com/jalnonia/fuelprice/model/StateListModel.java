/*
 * Pairs a state's display name with its code; the sheet shows the name, while the code is what
 * gets stored and passed on when that state is picked.
 */
package com.jalnonia.fuelprice.model;

/**
 * One state of the list built from State_name and State_code.
 */
public class StateListModel {
    private String stateName;
    private String stateCode;

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }
}
