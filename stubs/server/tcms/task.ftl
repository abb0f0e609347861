<#-- Task page, rendered by NewTaskPresenter (FreeMarker, classic-compatible mode).
     Data: id, name, icon, the task's config keys, and actions (the action maps the server sends).
     The buttons call the native bridge (window.bridge); the functions in the script below are
     called by the native side. -->
<#setting number_format="0">
<#function label a>
  <#if a.state == "accepted"><#if a.action_type == "signin"><#return "已签到"><#else><#return "已完成"></#if></#if>
  <#if a.state == "qualified"><#return "进行中"></#if>
  <#if a.state == "app_expire"><#return "已过期"></#if>
  <#if a.action_type == "ad" && a.availRepeated?is_number && a.availRepeated <= 0><#return "今日已完成"></#if>
  <#if a.action_type == "signin"><#return "签到"></#if>
  <#if a.action_type == "ad"><#return "看视频领金币"></#if>
  <#if a.action_type == "cpa"><#return "开始任务"></#if>
  <#return "去完成">
</#function>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>${name?html}</title>
<style>
  body { margin: 0; font-family: sans-serif; background: #f2f2f2; color: #333; }
  .head { display: flex; align-items: center; padding: 12px; background: #fff; }
  .head .title { flex: 1; font-size: 18px; font-weight: bold; }
  .head a, .action a { color: #1e88e5; text-decoration: none; margin-left: 8px; font-size: 13px; }
  .info { padding: 4px 12px; font-size: 12px; color: #888; }
  .action { display: flex; align-items: center; margin: 8px 12px; padding: 12px; background: #fff; border-radius: 8px; }
  .action.selected { border: 1px solid #ff6a00; }
  .action .text { flex: 1; }
  .action .name { font-size: 15px; }
  .action .descr, .action .extra { font-size: 12px; color: #888; margin-top: 4px; }
  .action .timer, .action .gain { font-size: 12px; color: #ff6a00; }
  .action button { border: 0; border-radius: 14px; padding: 6px 14px; background: #ff6a00; color: #fff; }
  .action button:disabled { background: #ccc; }
  #extraInfo { margin: 8px 12px; font-size: 13px; }
</style>
</head>
<body>
<div class="head">
  <a href="javascript:void(0)" onclick="bridge.pageBack()">返回</a>
  <span class="title">${name?html}</span>
</div>
<div class="info">
  任务编号 ${id?html} <a href="javascript:void(0)" onclick="bridge.copyText('${id?js_string?html}')">复制</a>
  <span id="avail"></span>
</div>
<div id="actions">
<#list actions as a>
  <div class="action" id="row_${a.id?html}" data-type="${a.action_type?html}">
    <div class="text">
      <div class="name">${a.name?html} <span class="gain" id="gain_${a.id?html}"></span></div>
      <div class="descr">${a.descr?html}</div>
      <#if a.action_type == "ad"><div class="descr">剩余次数 <span id="repeated_${a.id?html}">${a.availRepeated}</span></div></#if>
      <div class="descr" id="log_${a.id?html}"></div>
      <span class="timer" id="timer_${a.id?html}"></span>
    </div>
    <a href="javascript:void(0)" onclick="bridge.details('${a.id?js_string?html}')">详情</a>
    <#assign text = label(a)>
    <button id="${a.id?html}" onclick="<#if a.action_type == "signin">bridge.signIn(this.id)<#else>bridge.start('start', this.id)</#if>"<#if ["已签到", "已完成", "已过期", "今日已完成"]?seq_contains(text)> disabled</#if>>${text}</button>
  </div>
</#list>
</div>
<div id="extraInfo"></div>
<script>
  // Button text for an action state; mirrors the label function of the template.
  function stateText(actionType, state) {
    if (state == "accepted") return actionType == "signin" ? "已签到" : "已完成";
    if (state == "qualified") return "进行中";
    if (state == "app_expire") return "已过期";
    if (actionType == "signin") return "签到";
    if (actionType == "ad") return "看视频领金币";
    if (actionType == "cpa") return "开始任务";
    return "去完成";
  }

  function el(id) {
    return document.getElementById(id);
  }

  function setText(id, text) {
    if (el(id)) el(id).textContent = text;
  }

  // An action's state changed (after a commit or a timer's end).
  function refresh(actionId, actionType, state, gain) {
    var btn = el(actionId);
    if (!btn) return;
    btn.textContent = stateText(actionType, state);
    btn.disabled = state == "accepted" || state == "app_expire";
    if (gain) setText("gain_" + actionId, "+" + gain);
    if (state != "qualified") setText("timer_" + actionId, "");
  }

  // A repeated (news or ad) action was committed once more.
  function refreshRepeated(actionId, actionType, availRepeated, availNewsRepeated, gain, avail, leftTime) {
    setText("repeated_" + actionId, actionType == "news" ? availNewsRepeated : availRepeated);
    if (gain) setText("gain_" + actionId, "+" + gain);
    if (avail != null) setText("avail", "余额 " + avail);
    var btn = el(actionId);
    if (btn && availRepeated != null && availRepeated <= 0) {
      btn.textContent = "今日已完成";
      btn.disabled = true;
    }
  }

  function change_btn_value(actionId, text) {
    setText(actionId, text);
  }

  // Countdown of a qualified action; "0000" means it has ended.
  function qualify_timer(actionId, text) {
    setText("timer_" + actionId, text == "0000" ? "" : "剩余 " + text);
  }

  // This page has no download buttons to update.
  function updateDownloadBtn() {
  }

  // jsonText: {"code": ..., "taskLogDates": {key: date}}; a key naming an action shows its date.
  function welfareTaskLogDate(jsonText) {
    var dates = JSON.parse(jsonText).taskLogDates || {};
    for (var key in dates) {
      setText("log_" + key, "上次完成 " + dates[key]);
    }
  }

  function selectAction(actionId) {
    var rows = document.querySelectorAll(".action");
    for (var i = 0; i < rows.length; i++) rows[i].classList.remove("selected");
    var row = el("row_" + actionId);
    if (row) {
      row.classList.add("selected");
      row.scrollIntoView();
    }
  }

  function showExtraInfo(text) {
    setText("extraInfo", text);
  }
</script>
</body>
</html>
