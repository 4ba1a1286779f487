/*
 * A plain holder of an employee's name, designation, company name and an int image value, with
 * getters and setters.
 */
package com.jalnonia.fuelprice.model;

public class EmployeeModel {
    /**
     * Fields are public, so code can read or change them directly as well as through the
     * accessors.
     */
    public String EmployeeName;
    public String EmployeeDesignation;
    public int EmployeeImage;
    public String EmployeeCompnayName;

    /**
     * Assigns all four values as given, with no null or range checks.
     */
    public EmployeeModel(String employeeName, String employeeDesignation, int employeeImage, String employeeCompnayName) {
        EmployeeName = employeeName;
        EmployeeDesignation = employeeDesignation;
        EmployeeImage = employeeImage;
        EmployeeCompnayName = employeeCompnayName;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getEmployeeDesignation() {
        return EmployeeDesignation;
    }

    public void setEmployeeDesignation(String employeeDesignation) {
        EmployeeDesignation = employeeDesignation;
    }

    public int getEmployeeImage() {
        return EmployeeImage;
    }

    public void setEmployeeImage(int employeeImage) {
        EmployeeImage = employeeImage;
    }

    public String getEmployeeCompnayName() {
        return EmployeeCompnayName;
    }

    public void setEmployeeCompnayName(String employeeCompnayName) {
        EmployeeCompnayName = employeeCompnayName;
    }
}
