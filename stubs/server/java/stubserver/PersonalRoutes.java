// Part of the replacement of the app's own REST server (stubs/server; see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Personal centre: the mine page's counts, the profile (name and gender in UserRoutes' accounts),
 * the user's advisers, the agents' evaluations, and complaints with their photos.
 * <p>
 * Advisers: Data.user(userId, "advisers"), a List of JSONObject {cityId, bizType (the app's: 1
 * rent, 2 sale), agentId, byArea, byTel (1 once changed that way)}. A viewing appointment
 * (AgendaRoutes) makes its agent the user's adviser for that city and business unless one is set.
 * A replaced adviser goes to Data.user(userId, "pastAdvisers"). The viewing-agent page
 * (/user/manageAgent.rest) shows the latest adviser; "assigneeChanged" marks its one change.
 * <p>
 * Evaluations of an agent: personal.json's plus the ratings users gave in their appointments.
 * Complaints: Data.user(userId, "complaints"), newest last; uploaded photos in
 * Data.user(userId, "complaintPhotos") (key -> address), their bytes served under /complaint/pic/.
 */
public class PersonalRoutes {

    static final int RENT = 1;
    static final int SALE = 2;
    /** A user may complain this many times about one agent. */
    static final int MAX_COMPLAINTS_PER_AGENT = 3;

    private static final AtomicLong nextPhoto = new AtomicLong(1);
    private static final AtomicLong nextComplaint = new AtomicLong(1);
    private static final Random random = new Random();

    static void register(StubServer server) {
        server.route("/user/getMyInfo.rest", (request, s) -> myInfo(s, s.userId(request)));
        server.route("/user/changeGender.rest", (request, s) -> {
            JSONObject account = UserRoutes.account(s, s.userId(request));
            int gender = request.getIntValue("gender");
            if (account == null) {
                return StubServer.fail(100103, "用户不存在");
            }
            if (gender != 1 && gender != 2) {
                return StubServer.fail(100105, "请选择性别");
            }
            account.put("gender", gender);
            return profile(account);
        });
        server.route("/user/changeName.rest", (request, s) -> {
            JSONObject account = UserRoutes.account(s, s.userId(request));
            String name = request.getString("userName");
            if (account == null) {
                return StubServer.fail(100103, "用户不存在");
            }
            if (name == null || name.trim().isEmpty()) {
                return StubServer.fail(100106, "请输入您的真实姓名");
            }
            account.put("realName", name.trim());
            return profile(account);
        });
        server.route("/user/getMyAgents.rest", (request, s) -> myAgents(s, s.userId(request)));
        server.route("/user/getAgentDetail.rest", (request, s) ->
                agentDetail(s, s.userId(request), request.getLongValue("agentId")));
        server.route("/user/getEvaluationList.rest", (request, s) -> {
            JSONObject answer = StubServer.ok();
            page(answer, evaluations(s, request.getLongValue("agentId")),
                    request.getIntValue("offSet"), request.getIntValue("pageSize"));
            return answer;
        });
        server.route("/user/searchAgent.rest", (request, s) -> {
            JSONObject agent = agentByMobile(s, request.getString("mobile"),
                    request.getIntValue("cityId"), request.getIntValue("bizType"));
            JSONObject answer = StubServer.ok();
            answer.put("hasAgent", agent != null);
            if (agent != null) {
                answer.put("bizType", bizType(agent));
                answer.put("agentName", agent.getString("agentName"));
                answer.put("agentPic", AgendaRoutes.agentPic(s, agent));
            }
            return answer;
        });
        server.route("/user/changeAgent.rest", (request, s) -> changeAgent(s, request));
        server.route("/user/manageAgent.rest", (request, s) -> {
            long userId = s.userId(request);
            JSONObject adviser = viewingAdviser(s, userId);
            if (adviser == null) {
                return StubServer.fail(300101, "您还没有看房顾问");
            }
            return assignee(s, userId, adviser);
        });
        server.route("/user/searchAssignee.rest", (request, s) -> {
            long userId = s.userId(request);
            JSONObject adviser = viewingAdviser(s, userId);
            JSONObject agent = adviser == null ? null : agentByMobile(s, request.getString("mobile"),
                    adviser.getIntValue("cityId"), adviser.getIntValue("bizType"));
            JSONObject answer = StubServer.ok();
            answer.put("resultCode", agent == null ? 0 : 1);
            answer.put("message", agent == null ? "未找到该看房顾问" : "匹配成功：" + agent.getString("agentName"));
            return answer;
        });
        server.route("/user/changeAssignee.rest", (request, s) -> changeAssignee(s, request));
        server.route("/complaint/getComplaintReasonList.rest", (request, s) -> {
            JSONObject answer = StubServer.ok();
            answer.put("rows", reasons(s, request.getIntValue("agentType")));
            return answer;
        });
        if (!server.serves("/Map/getServerTime.rest")) {
            server.route("/Map/getServerTime.rest", (request, s) -> {
                JSONObject answer = StubServer.ok();
                answer.put("sysDate", System.currentTimeMillis());
                return answer;
            });
        }
        server.route("/uploadSingleFileEncryBase64OriginalComplain.action", (request, s) -> upload(s, request));
        server.route("/complaint/submitComplaint.rest", (request, s) -> submitComplaint(s, request));
        server.route("/complaint/getComplaintList.rest", (request, s) -> {
            List<JSONObject> shown = new ArrayList<>(complaints(s, s.userId(request)));
            java.util.Collections.reverse(shown);
            JSONObject answer = StubServer.ok();
            answer.put("total", shown.size());
            answer.put("rows", slice(shown, request.getIntValue("offset"), request.getIntValue("pageSize")));
            return answer;
        });
    }

    static JSONObject profile(JSONObject account) {
        JSONObject answer = StubServer.ok();
        answer.putAll(UserRoutes.profile(account));
        return answer;
    }

    // ---------------------------------------------------------------- mine page

    static JSONObject myInfo(StubServer s, long userId) {
        if (UserRoutes.account(s, userId) == null) {
            return StubServer.fail(100103, "用户不存在");
        }
        JSONObject answer = StubServer.ok();
        answer.put("collectionNum", size(s, userId, "favouriteHouses") + size(s, userId, "followedEstates"));
        answer.put("complaintNum", complaints(s, userId).size());
        answer.put("hasAgent", advisers(s, userId).isEmpty() ? 0 : 1);
        answer.put("orderCnt", size(s, userId, "orders"));
        int newOrders = 0;
        for (Object order : collection(s, userId, "orders")) {
            if (order instanceof JSONObject && ((JSONObject) order).getBooleanValue("isNew")) {
                newOrders++;
            }
        }
        answer.put("newOrderCnt", newOrders);
        return answer;
    }

    /** Another area's per-user collection, read without creating it (empty when absent). */
    static Collection<?> collection(StubServer s, long userId, String kind) {
        Map<String, Object> state = s.data.users.get(userId);
        Object value = state == null ? null : state.get(kind);
        return value instanceof Collection ? (Collection<?>) value : new ArrayList<>();
    }

    static int size(StubServer s, long userId, String kind) {
        return collection(s, userId, kind).size();
    }

    // ---------------------------------------------------------------- advisers

    /** The app's business of an agent of the data file (its bizType 0 sells, 1 rents). */
    static int bizType(JSONObject agent) {
        return agent.getIntValue("bizType") == 0 ? SALE : RENT;
    }

    static JSONObject agent(StubServer s, long agentId) {
        List<JSONObject> found = s.data.where("agents", "agentId", agentId);
        return found.isEmpty() ? null : found.get(0);
    }

    static JSONObject agentByMobile(StubServer s, String mobile, int cityId, int bizType) {
        for (JSONObject agent : s.data.where("agents", "agentMobile", mobile)) {
            if (agent.getIntValue("cityId") == cityId && bizType(agent) == bizType) {
                return agent;
            }
        }
        return null;
    }

    /** The user's advisers, one per city and business; appointments bring in their agents. */
    public static List<JSONObject> advisers(StubServer s, long userId) {
        List<JSONObject> advisers = s.data.user(userId, "advisers", new ArrayList<JSONObject>());
        for (JSONObject a : AgendaRoutes.appointments(s, userId)) {
            int bizType = a.getIntValue("bizType") == 1 ? SALE : RENT;
            if (a.getIntValue("state") != AgendaRoutes.STATE_CANCELLED
                    && adviser(advisers, a.getIntValue("cityId"), bizType) == null) {
                JSONObject adviser = new JSONObject();
                adviser.put("cityId", a.getIntValue("cityId"));
                adviser.put("bizType", bizType);
                adviser.put("agentId", a.getLongValue("agentId"));
                adviser.put("byArea", 0);
                adviser.put("byTel", 0);
                advisers.add(adviser);
            }
        }
        return advisers;
    }

    static List<JSONObject> pastAdvisers(StubServer s, long userId) {
        return s.data.user(userId, "pastAdvisers", new ArrayList<JSONObject>());
    }

    static JSONObject adviser(List<JSONObject> advisers, int cityId, int bizType) {
        for (JSONObject adviser : advisers) {
            if (adviser.getIntValue("cityId") == cityId && adviser.getIntValue("bizType") == bizType) {
                return adviser;
            }
        }
        return null;
    }

    static JSONObject adviserOfAgent(List<JSONObject> advisers, long agentId) {
        for (JSONObject adviser : advisers) {
            if (adviser.getLongValue("agentId") == agentId) {
                return adviser;
            }
        }
        return null;
    }

    /** How many of the user's (not cancelled) viewings the agent led. */
    static int seekCount(StubServer s, long userId, long agentId) {
        int count = 0;
        for (JSONObject a : AgendaRoutes.appointments(s, userId)) {
            if (a.getLongValue("agentId") == agentId && a.getIntValue("state") != AgendaRoutes.STATE_CANCELLED) {
                count++;
            }
        }
        return count;
    }

    /** An adviser as AgentInfoModel reads it. */
    static JSONObject agentInfo(StubServer s, long userId, JSONObject adviser) {
        JSONObject agent = agent(s, adviser.getLongValue("agentId"));
        JSONObject info = new JSONObject();
        info.put("agentId", agent.getLongValue("agentId"));
        info.put("agentName", agent.getString("agentName"));
        info.put("agentTel", agent.getString("agentMobile"));
        info.put("agentPic", AgendaRoutes.agentPic(s, agent));
        info.put("score", score(s, agent));
        info.put("bizType", adviser.getIntValue("bizType"));
        info.put("cityId", adviser.getIntValue("cityId"));
        info.put("cityName", s.data.city(adviser.getIntValue("cityId")).getString("city"));
        info.put("seekCnt", seekCount(s, userId, agent.getLongValue("agentId")));
        return info;
    }

    static JSONObject myAgents(StubServer s, long userId) {
        List<JSONObject> advisers = advisers(s, userId);
        Map<Integer, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject adviser : advisers) {
            int cityId = adviser.getIntValue("cityId");
            JSONObject group = groups.computeIfAbsent(cityId, k -> {
                JSONObject g = new JSONObject();
                g.put("cityId", cityId);
                g.put("cityName", s.data.city(cityId).getString("city"));
                g.put("agentInfoList", new JSONArray());
                return g;
            });
            group.getJSONArray("agentInfoList").add(agentInfo(s, userId, adviser));
        }
        JSONArray history = new JSONArray();
        for (JSONObject past : pastAdvisers(s, userId)) {
            history.add(agentInfo(s, userId, past));
        }
        JSONObject answer = StubServer.ok();
        answer.put("total", advisers.size());
        answer.put("agentGroupList", new JSONArray(new ArrayList<Object>(groups.values())));
        answer.put("hisAgentTotal", history.size());
        answer.put("hisAgentList", history);
        return answer;
    }

    static JSONObject agentDetail(StubServer s, long userId, long agentId) {
        JSONObject agent = agent(s, agentId);
        if (agent == null) {
            return StubServer.fail(300102, "顾问不存在");
        }
        JSONObject adviser = adviserOfAgent(advisers(s, userId), agentId);
        JSONObject past = adviserOfAgent(pastAdvisers(s, userId), agentId);
        JSONObject shown = adviser != null ? adviser : past;
        int cityId = shown != null ? shown.getIntValue("cityId") : agent.getIntValue("cityId");
        JSONObject answer = StubServer.ok();
        answer.put("agentId", agentId);
        answer.put("agentName", agent.getString("agentName"));
        answer.put("agentTel", agent.getString("agentMobile"));
        answer.put("agentPic", AgendaRoutes.agentPic(s, agent));
        answer.put("cityId", cityId);
        answer.put("cityName", s.data.city(cityId).getString("city"));
        answer.put("areaStore", s.data.areaFile("personal").getJSONObject("stores").getString(String.valueOf(agentId)));
        answer.put("bizType", shown != null ? shown.getIntValue("bizType") : bizType(agent));
        answer.put("seekCnt", agent.getIntValue("seeCount"));
        answer.put("successNum", agent.getIntValue("dealCount"));
        answer.put("score", score(s, agent));
        answer.put("isHistoryAgent", adviser == null && past != null ? 1 : 0);
        if (adviser != null) {
            answer.put("isChgAgtByArea", adviser.getIntValue("byArea"));
            answer.put("isChgAgtByTel", adviser.getIntValue("byTel"));
            answer.put("isChangeAgent", adviser.getIntValue("byArea") == 1 && adviser.getIntValue("byTel") == 1 ? 1 : 0);
        }
        answer.put("complaintOverLimit", overLimit(s, userId, agentId) ? 1 : 0);
        page(answer, evaluations(s, agentId), 0, 20);
        return answer;
    }

    /** The agent's evaluations, newest first: the data file's and those users gave after viewings. */
    static List<JSONObject> evaluations(StubServer s, long agentId) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.data.areaFile("personal").getJSONArray("evaluations")) {
            JSONObject e = (JSONObject) o;
            if (e.getLongValue("agentId") == agentId) {
                found.add(e);
            }
        }
        for (Map.Entry<Long, Map<String, Object>> user : s.data.users.entrySet()) {
            Object appointments = user.getValue().get("appointments");
            if (!(appointments instanceof List)) {
                continue;
            }
            for (Object o : (List<?>) appointments) {
                JSONObject a = (JSONObject) o;
                if (a.getLongValue("agentId") == agentId && a.getIntValue("state") == AgendaRoutes.STATE_RATED) {
                    JSONObject e = new JSONObject();
                    e.put("userName", evaluator(UserRoutes.account(s, user.getKey())));
                    e.put("score", Math.round((a.getIntValue("ability") + a.getIntValue("appearance")
                            + a.getIntValue("attitude")) * 10 / 3.0) / 10.0);
                    e.put("content", a.getString("commentWord"));
                    e.put("createTime", a.getString("confirmTime"));
                    found.add(e);
                }
            }
        }
        found.sort(Comparator.comparing((JSONObject e) -> e.getString("createTime")).reversed());
        return found;
    }

    /** The evaluator as others see them: the name, else the number with its middle hidden. */
    static String evaluator(JSONObject account) {
        if (account == null) {
            return "匿名用户";
        }
        String name = account.getString("realName");
        if (name != null && !name.isEmpty()) {
            return name;
        }
        String mobile = account.getString("mobile");
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** The mean of the agent's evaluations to one decimal; the data file's stars without any. */
    static double score(StubServer s, JSONObject agent) {
        List<JSONObject> evaluations = evaluations(s, agent.getLongValue("agentId"));
        if (evaluations.isEmpty()) {
            return agent.getIntValue("star");
        }
        double sum = 0;
        for (JSONObject e : evaluations) {
            sum += e.getDoubleValue("score");
        }
        return Math.round(sum * 10 / evaluations.size()) / 10.0;
    }

    /** Puts one page of evaluations into the answer: agentEvaluationList, total, hasNextPage. */
    static void page(JSONObject answer, List<JSONObject> all, int offset, int pageSize) {
        answer.put("agentEvaluationList", slice(all, offset, pageSize));
        answer.put("total", all.size());
        answer.put("hasNextPage", Math.max(0, offset) + (pageSize > 0 ? pageSize : 20) < all.size());
    }

    static JSONArray slice(List<JSONObject> all, int offset, int pageSize) {
        int from = Math.min(Math.max(0, offset), all.size());
        int to = Math.min(from + (pageSize > 0 ? pageSize : 20), all.size());
        return new JSONArray(new ArrayList<Object>(all.subList(from, to)));
    }

    /**
     * Gives the user another adviser for a city and business: by block (operateType 1, the agent
     * of that business with the most houses in the block) or by the agent's mobile (2). Each way
     * once per adviser; the one replaced becomes a past adviser.
     */
    static JSONObject changeAgent(StubServer s, JSONObject request) {
        long userId = s.userId(request);
        int cityId = request.getIntValue("cityId");
        int bizType = request.getIntValue("bizType");
        int operateType = request.getIntValue("operateType");
        JSONObject adviser = adviser(advisers(s, userId), cityId, bizType);
        if (adviser == null) {
            return StubServer.fail(300103, "您在该城市还没有顾问");
        }
        String way = operateType == 1 ? "byArea" : "byTel";
        if (adviser.getIntValue(way) == 1) {
            return StubServer.fail(300104, operateType == 1 ? "您已按片区变更过顾问" : "您已按手机号变更过顾问");
        }
        JSONObject chosen = null;
        if (operateType == 1) {
            int blockId = request.getIntValue("blockId");
            List<JSONObject> plate = s.data.where("plates", "plateId", blockId);
            if (plate.isEmpty() || plate.get(0).getIntValue("cityId") != cityId) {
                return StubServer.fail(300105, "请选择板块");
            }
            int most = -1;
            for (JSONObject agent : s.data.where("agents", "cityId", cityId)) {
                if (bizType(agent) != bizType || agent.getLongValue("agentId") == adviser.getLongValue("agentId")) {
                    continue;
                }
                int houses = 0;
                for (JSONObject h : s.data.where("houses", "plateId", blockId)) {
                    houses += h.getLongValue("agentId") == agent.getLongValue("agentId")
                            && (h.getIntValue("bizType") == 0 ? SALE : RENT) == bizType ? 1 : 0;
                }
                if (houses > most) {
                    most = houses;
                    chosen = agent;
                }
            }
            if (chosen == null) {
                return StubServer.fail(300106, "该板块暂无其他顾问");
            }
        } else if (operateType == 2) {
            chosen = agentByMobile(s, request.getString("mobile"), cityId, bizType);
            if (chosen == null) {
                return StubServer.fail(300107, "未找到该顾问");
            }
            if (chosen.getLongValue("agentId") == adviser.getLongValue("agentId")) {
                return StubServer.fail(300108, "该顾问已是您的顾问");
            }
        } else {
            return StubServer.fail(300109, "变更方式不正确");
        }
        replace(s, userId, adviser, chosen);
        adviser.put(way, 1);
        JSONObject answer = StubServer.ok();
        answer.put("agentId", chosen.getLongValue("agentId"));
        return answer;
    }

    static void replace(StubServer s, long userId, JSONObject adviser, JSONObject agent) {
        JSONObject past = new JSONObject();
        past.put("cityId", adviser.getIntValue("cityId"));
        past.put("bizType", adviser.getIntValue("bizType"));
        past.put("agentId", adviser.getLongValue("agentId"));
        List<JSONObject> pastAdvisers = pastAdvisers(s, userId);
        pastAdvisers.removeIf(p -> p.getLongValue("agentId") == agent.getLongValue("agentId"));
        pastAdvisers.add(past);
        adviser.put("agentId", agent.getLongValue("agentId"));
    }

    /** The viewing agent of the change-agent page: the latest adviser. */
    static JSONObject viewingAdviser(StubServer s, long userId) {
        List<JSONObject> advisers = advisers(s, userId);
        return advisers.isEmpty() ? null : advisers.get(advisers.size() - 1);
    }

    /** The viewing agent as MyAgentResponse reads it. */
    static JSONObject assignee(StubServer s, long userId, JSONObject adviser) {
        JSONObject agent = agent(s, adviser.getLongValue("agentId"));
        JSONObject answer = StubServer.ok();
        answer.put("assigneeName", agent.getString("agentName"));
        answer.put("assigneeTel", agent.getString("agentMobile"));
        answer.put("assigneePhotoUrl", AgendaRoutes.agentPic(s, agent));
        answer.put("count", seekCount(s, userId, agent.getLongValue("agentId")));
        answer.put("score", score(s, agent));
        answer.put("isChangeAgent", s.data.user(userId, "assigneeChanged", Boolean.FALSE) ? 1 : 0);
        return answer;
    }

    /** Changes the viewing agent once: a random other agent (operateType 1) or the one of a mobile (2). */
    static JSONObject changeAssignee(StubServer s, JSONObject request) {
        long userId = s.userId(request);
        JSONObject adviser = viewingAdviser(s, userId);
        if (adviser == null) {
            return StubServer.fail(300101, "您还没有看房顾问");
        }
        if (s.data.user(userId, "assigneeChanged", Boolean.FALSE)) {
            return StubServer.fail(300110, "您已变更过看房顾问，不支持再次变更");
        }
        JSONObject chosen;
        if (request.getIntValue("operateType") == 2) {
            chosen = agentByMobile(s, request.getString("mobile"), adviser.getIntValue("cityId"),
                    adviser.getIntValue("bizType"));
            if (chosen == null || chosen.getLongValue("agentId") == adviser.getLongValue("agentId")) {
                return StubServer.fail(300107, "请输入正确的看房顾问号码");
            }
        } else {
            List<JSONObject> others = new ArrayList<>();
            for (JSONObject agent : s.data.where("agents", "cityId", adviser.getIntValue("cityId"))) {
                if (bizType(agent) == adviser.getIntValue("bizType")
                        && agent.getLongValue("agentId") != adviser.getLongValue("agentId")) {
                    others.add(agent);
                }
            }
            if (others.isEmpty()) {
                return StubServer.fail(300106, "暂无其他看房顾问");
            }
            chosen = others.get(random.nextInt(others.size()));
        }
        replace(s, userId, adviser, chosen);
        s.data.users.get(userId).put("assigneeChanged", Boolean.TRUE);
        return assignee(s, userId, adviser);
    }

    // ---------------------------------------------------------------- complaints

    static JSONArray reasons(StubServer s, int agentType) {
        JSONArray reasons = s.data.areaFile("personal").getJSONObject("reasons").getJSONArray(String.valueOf(agentType));
        return reasons == null ? new JSONArray() : reasons;
    }

    public static List<JSONObject> complaints(StubServer s, long userId) {
        return s.data.user(userId, "complaints", new ArrayList<JSONObject>());
    }

    /** The user's uploaded complaint photos: key -> address. */
    static Map<String, String> photos(StubServer s, long userId) {
        return s.data.user(userId, "complaintPhotos", new LinkedHashMap<String, String>());
    }

    static boolean overLimit(StubServer s, long userId, long agentId) {
        int count = 0;
        for (JSONObject c : complaints(s, userId)) {
            count += c.getLongValue("agentId") == agentId ? 1 : 0;
        }
        return count >= MAX_COMPLAINTS_PER_AGENT;
    }

    /** Keeps an uploaded photo (Base64 in fileBytes, its text length in length); status 1 when kept. */
    static JSONObject upload(StubServer s, JSONObject request) {
        String base64 = request.getString("fileBytes");
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(base64 == null ? "" : base64);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        JSONObject answer = StubServer.ok();
        if (bytes.length == 0 || !String.valueOf(base64.length()).equals(request.getString("length"))) {
            answer.put("status", 0);
            answer.put("message", "图片上传失败");
            return answer;
        }
        String key = "complain/" + nextPhoto.getAndIncrement();
        String path = "/complaint/pic/" + key.substring(key.indexOf('/') + 1) + ".jpg";
        s.file(path, bytes);
        photos(s, s.userId(request)).put(key, s.base() + path);
        JSONObject data = new JSONObject();
        data.put("key", key);
        data.put("original_big", s.base() + path);
        data.put("original_small", s.base() + path);
        data.put("original_tiny", s.base() + path);
        answer.put("status", 1);
        answer.put("data", data);
        return answer;
    }

    static JSONObject submitComplaint(StubServer s, JSONObject request) {
        long userId = s.userId(request);
        int agentType = request.getIntValue("agentType");
        String reason = null;
        for (Object o : reasons(s, agentType)) {
            if (((JSONObject) o).getIntValue("id") == request.getIntValue("reasonId")) {
                reason = ((JSONObject) o).getString("reason");
            }
        }
        if (reason == null) {
            return StubServer.fail(400101, "请选择投诉原因");
        }
        if (request.getString("name") == null || request.getString("name").trim().isEmpty()) {
            return StubServer.fail(400102, "请输入您的姓名");
        }
        long agentId = request.getLongValue("agentId");
        if (overLimit(s, userId, agentId)) {
            return StubServer.fail(400103, "您对该顾问的投诉次数已达上限");
        }
        JSONArray pics = new JSONArray();
        JSONArray keys = request.getJSONArray("picUrlKeys");
        for (Object key : keys == null ? new JSONArray() : keys) {
            String url = photos(s, userId).get(key);
            if (url == null) {
                return StubServer.fail(400104, "图片未上传完成，请稍后提交");
            }
            pics.add(url);
        }
        Date now = new Date();
        JSONObject c = new JSONObject();
        c.put("complaintNo", String.format("TS%s%04d", new SimpleDateFormat("yyyyMMdd").format(now),
                nextComplaint.getAndIncrement()));
        c.put("agentType", agentType);
        c.put("agentId", agentId);
        c.put("agentName", request.getString("agentName"));
        c.put("mendianName", request.getString("mendianName"));
        c.put("status", 0);
        c.put("reason", reason);
        c.put("content", request.getString("content"));
        c.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
        c.put("smallPicUrl", pics);
        c.put("picUrl", pics);
        c.put("name", request.getString("name").trim());
        c.put("mobile", request.getString("moblie"));
        c.put("bizType", request.getIntValue("bizType"));
        complaints(s, userId).add(c);
        JSONObject answer = StubServer.ok();
        answer.put("complaintOverLimit", overLimit(s, userId, agentId) ? 1 : 0);
        return answer;
    }
}
