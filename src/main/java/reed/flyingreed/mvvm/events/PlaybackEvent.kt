package reed.flyingreed.mvvm.events

import reed.flyingreed.model.Model

// Posted on EventBus when a track starts playing.
class PlaybackEvent(val model: Model)
