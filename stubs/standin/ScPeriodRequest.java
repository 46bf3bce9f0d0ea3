// Stand-in base of the remote galaxy SC service's request types that carry a period (yyyy-MM).
package standin;

public class ScPeriodRequest extends GalaxyRequest {

    private String period;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
