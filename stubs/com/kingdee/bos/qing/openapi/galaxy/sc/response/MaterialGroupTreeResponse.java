// Stand-in for the remote galaxy SC (supply chain) service's response type MaterialGroupTreeResponse.
package com.kingdee.bos.qing.openapi.galaxy.sc.response;

import standin.GalaxyResponse;

public class MaterialGroupTreeResponse extends GalaxyResponse {
}
