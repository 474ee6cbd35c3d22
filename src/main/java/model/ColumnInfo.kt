package model

typealias ColumnInfo = androidx.room.util.TableInfo.Column
