// Stand-in for the DW's OpenAPI field entry: name and type.
package com.kingdee.bos.qing.openapi.dw.response;

public class RetrieveFieldResult {

    private final String fieldName;
    private final String fieldType;

    public RetrieveFieldResult(String fieldName, String fieldType) {
        this.fieldName = fieldName;
        this.fieldType = fieldType;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldType() {
        return fieldType;
    }
}
