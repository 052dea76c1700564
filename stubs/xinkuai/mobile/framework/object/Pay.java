// Stand-in for the channel game SDK's order, not the real SDK: it keeps what it is set to.
package xinkuai.mobile.framework.object;

public class Pay extends Role<Pay> {
	public Pay setOrderId(String v) {
		return set("orderId", v);
	}
	public Pay setProductName(String v) {
		return set("productName", v);
	}
	public Pay setProductId(String v) {
		return set("productId", v);
	}
	public Pay setProductDesc(String v) {
		return set("productDesc", v);
	}
	public Pay setPrice(String v) {
		return set("price", v);
	}
	public Pay setBuyNum(int v) {
		return set("buyNum", v);
	}
	public Pay setCoinNum(String v) {
		return set("coinNum", v);
	}
}
