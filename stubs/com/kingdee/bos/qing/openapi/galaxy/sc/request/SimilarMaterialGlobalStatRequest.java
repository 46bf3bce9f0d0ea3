// Stand-in for the remote galaxy SC (supply chain) service's request type SimilarMaterialGlobalStatRequest.
package com.kingdee.bos.qing.openapi.galaxy.sc.request;

import standin.ScPeriodRequest;

public class SimilarMaterialGlobalStatRequest extends ScPeriodRequest {
}
