package stubs.server

import kotlinx.serialization.json.JsonArray

/**
 * 社群：communities.json 里的社群，每个属于一个省、一个城市。
 *
 * - POST /api/community/city/list                                 → List<Community>：有社群的城市，连同各城市的社群（按 wt 从大到小）
 * - POST /api/community/list {province?, city?, kind?, pageNum, pageSize} → List<Community>：按省、城市、类别筛选（按 wt 从大到小）
 */
internal class CommunityApi(seed: SeedData) {
    private val communities = seed.load("communities").sortedByDescending { it.str("wt")?.toIntOrNull() ?: 0 }

    fun register(server: StubServer) {
        server.route("/api/community/city/list", "POST") { ok(JsonArray(communities)) }
        server.route("/api/community/list", "POST") { list(it) }
    }

    private fun list(call: Call): Reply {
        val rows = communities.filter { community ->
            listOf("province", "city", "kind").all { field -> call.str(field)?.let { community.str(field) == it } ?: true }
        }
        return ok(JsonArray(page(call, rows)))
    }
}
