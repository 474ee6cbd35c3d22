package delegate

typealias OpenDelegate = androidx.room.RoomOpenDelegate
