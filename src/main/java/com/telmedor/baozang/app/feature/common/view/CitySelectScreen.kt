/*
 * Renders a city picker. CitySelectRoute collects three state flows from a Hilt-provided
 * CitySelectViewModel and passes their current values, plus the view model's methods as callbacks,
 * into the stateless CitySelectScreen. That screen wraps the content in AppScaffold, which gets
 * the back callback, and hands the content to BaseNetworkView together with uiState. The content
 * is a lazy list of provinces; each province shows a header followed by its cities. Tapping a city
 * sends its name to onCitySelected.
 */
package com.telmedor.baozang.app.feature.common.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalLarge
import com.telmedor.baozang.app.core.model.entity.City
import com.telmedor.baozang.app.core.model.entity.Province
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.feature.common.viewmodel.CitySelectViewModel

@Composable
internal fun CitySelectRoute(
    viewModel: CitySelectViewModel = hiltViewModel()
) {
    // Each flow is collected separately, and every new emission recomposes with the new value. The
    // provinces drawn come from viewModel.provinces, not from the List<City> inside uiState.
    val uiState by viewModel.uiState.collectAsState()
    val provinces by viewModel.provinces.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()

    // CitySelectScreen receives only values and callbacks, never the view model itself, so it can
    // be driven by any lambdas.
    CitySelectScreen(
        uiState = uiState,
        provinces = provinces,
        searchQuery = searchQuery,
        onBackClick = viewModel::navigateBack,
        onCitySelected = viewModel::onCitySelected,
        onSearchQueryChanged = viewModel::onSearchQueryChanged
    )
}

@Composable
internal fun CitySelectScreen(
    uiState: BaseNetworkUiState<List<City>>,
    provinces: List<Province>,
    searchQuery: String,
    onBackClick: () -> Unit,
    onCitySelected: (String) -> Unit,
    onSearchQueryChanged: (String) -> Unit
) {
    AppScaffold(
        title = "选择城市",
        onBackClick = onBackClick
    ) {
        // The list is not drawn directly; it is passed to BaseNetworkView as its content lambda,
        // alongside uiState.
        BaseNetworkView(uiState = uiState) {
            CitySelectContentView(
                provinces = provinces,
                searchQuery = searchQuery,
                onCitySelected = onCitySelected,
                onSearchQueryChanged = onSearchQueryChanged
            )
            
            SpaceVerticalLarge()
        }
    }
}

@Composable
private fun CitySelectContentView(
    provinces: List<Province>,
    searchQuery: String,
    onCitySelected: (String) -> Unit,
    onSearchQueryChanged: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Each lazy item is a whole province including all of its cities. A province with many
        // cities is therefore composed as one item, not lazily city by city.
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // Items are created by count and looked up by index with no key, so any per-item state
            // follows the position rather than the province.
            items(provinces.size) { index ->
                ProvinceNode(
                    data = provinces[index],
                    onCitySelected = onCitySelected
                )
            }
        }
    }
}

@Composable
private fun CitySearchField(
    searchQuery: String,
    onSearchQueryChanged: (String) -> Unit
) {
    // The field is fully controlled: it shows searchQuery, and each keystroke is only seen once
    // the caller feeds the new value back.
    OutlinedTextField(
        value = searchQuery,
        onValueChange = onSearchQueryChanged,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { 
            Text("搜索城市/区县/学校", fontSize = 14.sp) 
        },
        leadingIcon = { 
            Icon(Icons.Default.Search, contentDescription = "搜索") 
        },
        trailingIcon = {
            if (searchQuery.isNotEmpty()) {
                // Clearing sends an empty string through the same callback as typing. The button
                // is composed only while the query is non-empty.
                IconButton(onClick = { onSearchQueryChanged("") }) {
                    Icon(Icons.Default.Clear, contentDescription = "清除")
                }
            }
        },
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(
            onSearch = { }
        ),
        shape = RoundedCornerShape(8.dp)
    )
}

@Composable
fun ProvinceNode(
    data: Province,
    onCitySelected: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // A null province name gives an empty header rather than skipping the province.
        AppText(
            text = data.province ?: "", 
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(SpacePaddingMedium),
            color = MaterialTheme.colorScheme.onSurface
        )
        
        // A divider follows every city except the last one
        data.cities?.forEachIndexed { index, city ->
            CityNode(city, onCitySelected)
            // For example, with 3 cities, indexes 0 and 1 are followed by a divider and index 2 is
            // not. When cities is null, only the header is drawn.
            if (index != (data.cities?.size ?: 0) - 1) {
                WeDivider()
            }
        }
    }
}

@Composable
fun CityNode(
    data: City,
    onCitySelected: (String) -> Unit
) {
    // Modifiers apply outer to inner. Because clickable comes after padding, taps land only inside
    // the padded area, while the white background covers the padding too. A null city name is
    // shown blank and reported as an empty string.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(SpacePaddingLarge)
            .clickable { onCitySelected(data.city ?: "") }
    ) {
        AppText(
            text = data.city ?: "",
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
