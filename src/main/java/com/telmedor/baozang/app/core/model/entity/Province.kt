/*
 * Serializable province record with its name and cities, plus a companion factory that builds
 * provinces from a flat city list.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class Province(
    var province: String?,
    var cities: List<City>?
) {
    companion object {

        /** Groups cities by province name, skipping cities whose province is null or empty. */
        fun fromCityList(cities: List<City>?): List<Province> {
            if (cities.isNullOrEmpty()) return emptyList()
            val provinceMap = mutableMapOf<String?, MutableList<City>>()
            cities.forEach {
                // mutableMapOf keeps insertion order, so provinces appear in the order of their
                // first city; e.g. cities in A, B, A give [A with 2 cities, B with 1].
                provinceMap.getOrPut(it.province) { mutableListOf() }.add(it)
            }
            val provinceList = mutableListOf<Province>()
            provinceMap.forEach { (p, cities) ->
                if (!p.isNullOrEmpty()) {
                    provinceList.add(Province(p, cities))
                }
            }
            return provinceList
        }


    }

}
