package app.similar

import androidx.lifecycle.ViewModel

/**
 * The similar-photo screens' activity-scoped view model. Its viewModelScope runs the work that
 * must outlive a screen's view: summing the selected sizes on the info page and handing the
 * selected paths to [SelectedPathsStore] on the clean page.
 */
class SimilarViewModel : ViewModel()
