/*
 * Holds a serializable community record whose fields are all optional, and turns a flat list of
 * them into a three-level tree. toTree walks the list once, reusing nodes through two lookup maps
 * and attaching leaves built by toCommunityNode.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class Community(
    var id: Long? = null,
    var province: String? = null,
    var city: String? = null,
    var kind: String? = null,
    var name: String? = null,
    var image: String? = null,
    var deadlineTime: String? = null,
    var wt: Int? = null
) {
    companion object {
        // Groups communities into province -> city -> community nodes, keeping insertion order.
        fun List<Community>.toTree(): List<ProvinceNode> {
            val provinceMap = mutableMapOf<String, ProvinceNode>()
            val cityMap = mutableMapOf<String, CityNode>()

            // Records with a null or blank province or city are dropped before any node is made.
            filter { !it.province.isNullOrBlank() && !it.city.isNullOrBlank() }.forEach { item ->
                val provinceName = item.province!!
                val cityName = item.city!!
                val provinceNode = provinceMap.getOrPut(provinceName) {
                    ProvinceNode(provinceName)
                }

                // Keying cities by province keeps same-named cities apart: Xi under P1 and Xi
                // under P2 give keys P1:Xi and P2:Xi.
                val cityKey = "$provinceName:$cityName"
                val cityNode = cityMap.getOrPut(cityKey) {
                    CityNode(cityName, provinceName).also {
                        // Adding inside the getOrPut lambda links each city to its province only
                        // once, on first sight.
                        provinceNode.cities.add(it)
                    }
                }
                // A record lacking id or name adds no leaf, yet its city node remains, possibly
                // empty.
                item.toCommunityNode()?.let { cityNode.communities.add(it) }
            }

            return provinceMap.values.toList()
        }

        private fun Community.toCommunityNode(): CommunityNode? {
            val safeId = id ?: return null
            val safeName = name ?: return null
            val safeProvince = province ?: return null
            val safeCity = city ?: return null
            return CommunityNode(
                id = safeId,
                name = safeName,
                image = image,
                deadlineTime = deadlineTime,
                wt = wt,
                province = safeProvince,
                city = safeCity,
                kind = kind
            )
        }
    }
}
