// Stand-in for Firebase's KTX entry point (com.google.firebase:firebase-common-ktx): the served SDK
// needs a FirebaseApp initialised from google-services configuration that this project does not have.
package com.google.firebase.ktx

object Firebase
