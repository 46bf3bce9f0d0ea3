// Stand-in for the DW module's streamed distinct-value query request body.
package kd.bos.qing.dw.plugin.model.request;

public class QueryDistinctValueParam {

    private String dataspaceName;
    private String preset;
    private String tableName;
    private String fieldName;

    public String getDataspaceName() {
        return dataspaceName;
    }

    public void setDataspaceName(String dataspaceName) {
        this.dataspaceName = dataspaceName;
    }

    public String getPreset() {
        return preset;
    }

    public void setPreset(String preset) {
        this.preset = preset;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
}
