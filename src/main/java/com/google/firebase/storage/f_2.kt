// com.google.firebase.storage.f_2: Firebase Storage's StorageReference under its obfuscated name (stand-in in stubs/).
package com.google.firebase.storage

typealias f_2 = StorageReference
