package app.lansalor

enum class SubscriptionTier { FREE, PREMIUM }
