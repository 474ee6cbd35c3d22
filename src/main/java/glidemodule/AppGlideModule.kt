package glidemodule

typealias AppGlideModule = com.bumptech.glide.module.AppGlideModule
