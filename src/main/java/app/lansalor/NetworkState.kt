package app.lansalor

enum class NetworkState { Available, Unavailable, Losing, Lost }
