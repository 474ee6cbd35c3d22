package model

typealias ColumnInfo = androidx.room.util.TableInfo.Column

typealias SaveEvent = androidx.room.util.TableInfo
