/*
 * Builds a "conv" command with op "query" that asks for conversations matching a where filter,
 * with an optional sort, skip and limit. The constructor sets the defaults of limit 10 and skip 0.
 * buildParams leaves out any value equal to those defaults, so the map carries only what differs.
 */
package com.avos.message;

import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.CommonUtil;

import java.util.Map;

public class ConversationQueryCommand extends PeerCommand {
  int limit;
  String sort;
  int skip;
  JSONObject where;

  public ConversationQueryCommand() {
    super.setCommand("conv");
    // buildParams treats this 10 as "not set"; changing one of the two without the other makes the
    // limit key appear on every query.
    this.limit = 10;
    this.skip = 0;
  }

  public static ConversationQueryCommand create(String installationId, JSONObject where,
      String sort, int skip, int limit, int id) {
    ConversationQueryCommand command = new ConversationQueryCommand();
    command.setAppId(AVOSCloud.applicationId);
    command.setPeerId(installationId);
    command.setLimit(limit);
    command.setSkip(skip);
    command.setSort(sort);
    command.setWhere(where);
    command.setId(id);
    return command;
  }

  public int getLimit() {
    return limit;
  }

  public void setWhere(JSONObject where) {
    this.where = where;
  }

  public void setSort(String sort) {
    this.sort = sort;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public void setSkip(int skip) {
    this.skip = skip;
  }

  @Override
  protected Map<String, Object> buildParams() {
    Map<String, Object> map = super.buildParams();
    map.put("op", "query");
    if (this.where != null) {
      map.put("where", this.where);
    }
    if (!CommonUtil.isBlank(this.sort)) {
      map.put("sort", this.sort);
    }
    // Only a positive skip is sent; both 0 and negative values are dropped.
    if (this.skip > 0) {
      map.put("skip", this.skip);
    }
    // For example, a limit of 20 is sent as "limit":20, while a limit of 10 adds nothing.
    if (this.limit != 10) {
      map.put("limit", this.limit);
    }
    return map;
  }

  public int getSkip() {
    return skip;
  }

  public String getSort() {
    return this.sort;
  }

  public JSONObject getWhere() {
    return this.where;
  }

}
