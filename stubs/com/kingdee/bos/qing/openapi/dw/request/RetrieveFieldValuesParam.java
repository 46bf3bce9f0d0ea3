// Stand-in for the DW's OpenAPI request for a field's distinct values.
package com.kingdee.bos.qing.openapi.dw.request;

public class RetrieveFieldValuesParam extends RetrieveFieldsParam {

    private String fieldName;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
}
