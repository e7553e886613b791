// Plain stand-in for the JPush SDK (push service): the callback that answers an alias and tags request.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Answers JPushInterface.setAliasAndTags. A code of 0 means the alias and tags were set.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
