package rc

import app.notify.model.AppData
import app.notify.model.NotifyItem
import app.notify.model.SocialAppItem
import app.notify.model.SocialHeaderItem
import app.notify.model.SwitchItem
import app.notify.model.ThirdPartyAppItem
import app.notify.model.ThirdPartyHeaderItem

// The names the apps-list loader (NotifyAppsLoader, ItemStateUpdater) gives the rows of
// app.notify.model: the header with the collect switch, then the common apps and the other apps,
// each under its title.
typealias NotifyAppItem = NotifyItem
typealias AppInfo = AppData
typealias HeaderItem = SwitchItem
typealias CommonAppTitle = SocialHeaderItem
typealias CommonAppItem = SocialAppItem
typealias OtherAppTitle = ThirdPartyHeaderItem
typealias OtherAppItem = ThirdPartyAppItem
