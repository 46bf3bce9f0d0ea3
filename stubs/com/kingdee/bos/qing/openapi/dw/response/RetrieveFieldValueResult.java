// Stand-in for the DW's OpenAPI field value entry: one distinct value.
package com.kingdee.bos.qing.openapi.dw.response;

public class RetrieveFieldValueResult {

    private final Object value;

    public RetrieveFieldValueResult(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
