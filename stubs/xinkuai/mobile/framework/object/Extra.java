// Stand-in for the channel game SDK's role report, not the real SDK: it keeps what it is set to.
package xinkuai.mobile.framework.object;

public class Extra extends Role<Extra> {
	public Extra setDataType(int v) {
		return set("dataType", v);
	}
	public Extra setUid(String v) {
		return set("uid", v);
	}
}
