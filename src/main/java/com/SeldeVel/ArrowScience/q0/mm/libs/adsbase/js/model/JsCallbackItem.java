/*
 * Identifies a JS callback registration by its request code, page URL and function name, and can
 * be persisted as JSON through Persistable. The three-argument constructor and loadState both send
 * the URL and name through trimming setters and then call computeIdentity. That method hashes a
 * seed plus the URL plus the name into identityHash and sets valid. equals and hashCode both use
 * identityHash, so the request code plays no part in identity. isStateValid reports valid, which
 * holds only when both URL and name are non-null after trimming.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model;

import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.AdsConstants;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.Md5;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.storage.core.model.Persistable;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

import org.json.JSONObject;

public class JsCallbackItem implements Persistable {

    /**
     * 所属请求的code
     */
    private String requestCode;

    /**
     * 所属的页面URL
     */
    private String pageUrl;

    /**
     * 注册的所属name
     */
    private String functionName;


    /**
     * The String.hashCode of the MD5 result, set only by computeIdentity. It is 0 for an item
     * built with the no-arg constructor until loadState runs.
     */
    private int identityHash;

    private boolean valid = false;

    /**
     * Leaves every field null, identityHash at 0 and valid false; loadState fills the item from
     * saved JSON.
     */
    public JsCallbackItem() {

    }

    /**
     * 构造函数
     *
     * @param requestCode  请求号
     * @param pageUrl      页面Url标示
     * @param functionName 注册方法名
     */
    public JsCallbackItem(String requestCode, String pageUrl, String functionName) {
        this.requestCode = requestCode;
        setPageUrl(pageUrl);
        setFunctionName(functionName);
        // Must run after both setters, because the hash and the validity flag read the trimmed
        // pageUrl and functionName.
        computeIdentity();
    }

    private void setPageUrl(String pageUrl) {
        this.pageUrl = StringUtils.trimToNull(pageUrl);
    }

    private void setFunctionName(String functionName) {
        this.functionName = StringUtils.trimToNull(functionName);
    }


    /**
     * 计算定义总的hash
     */
    private void computeIdentity() {
        // The seed always starts the hashed string. A null URL or name is skipped rather than
        // appended as the text "null".
        String defaultSign = AdsConstants.getSignSeed();
        if (pageUrl != null) {
            defaultSign += pageUrl;
        }
        if (functionName != null) {
            defaultSign += functionName;
        }
        // Hashing the digest string folds it into an int, so distinct inputs can still share a
        // hashCode.
        String tempStr = Md5.encode(defaultSign);
        this.identityHash = tempStr.hashCode();
        // 如果所属的会调函数名和url地址都解析成功，则认为正确并有效果
        this.valid = pageUrl != null && functionName != null;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public String getFunctionName() {
        return functionName;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Equal when it is the same object, or another JsCallbackItem with the same identityHash. Null
     * and other types fall through to Object.equals, which returns false for them.
     */
    @Override
    public boolean equals(Object o) {
        // self check
        if (o != null) {
            if (o == this) {
                return true;
            }
            // type check and cast
            if (o instanceof JsCallbackItem) {
                try {
                    return ((JsCallbackItem) o).identityHash == this.identityHash;
                } catch (Throwable throwable) {
                    // NO_OP;
                }
            }
        }
        return super.equals(o);
    }

    @Override
    public void loadState(String serialize) {
        // 从序列化字符串中解析出当前的类内容
        JSONObject jsonData = JsonUtils.parseObject(serialize);
        // parseObject returns null for input it cannot parse, and in that case the item keeps its
        // current state.
        if (jsonData != null) {
            // 有效数据时读取
            this.requestCode = JsonUtils.optString(jsonData, "", null);
            setPageUrl(JsonUtils.optString(jsonData, "", null));
            setFunctionName(JsonUtils.optString(jsonData, "", null));
            // Recomputed after restoring, so the hash and the validity flag match the loaded URL
            // and name.
            computeIdentity();
        }
    }

    @Override
    public int hashCode() {
        return identityHash;
    }

    @Override
    public boolean isStateValid() {
        return isValid();
    }

    /**
     * Writes only the three source fields. The hash and validity are not stored; loadState
     * rebuilds them through computeIdentity.
     */
    @Override
    public String saveState() {
        // container
        JSONObject jsonData = new JSONObject();
        // serialize special
        JsonUtils.putString(jsonData, "", this.requestCode);
        JsonUtils.putString(jsonData, "", this.pageUrl);
        JsonUtils.putString(jsonData, "", this.functionName);
        return jsonData.toString();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Multi-line text for debugging, one field per line, ending with the validity flag.
        builder.append("JsModel_CallBack_Item {").append("\n");
        builder.append("  mRequestCode=\"").append(this.requestCode).append('\"').append("\n");
        builder.append("  mReceiveCallBack_PageUrl=\"").append(this.pageUrl).append('\"').append("\n");
        builder.append("  mCallBackFunctionName=\"").append(this.functionName).append('\"').append("\n");
        builder.append("  mThisHashCode=").append(this.identityHash).append("\n");
        builder.append("").append(this.valid).append("\n");
        builder.append('}');
        return builder.toString();
    }
}
