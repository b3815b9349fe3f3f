package ru.evdalio.profile.data.entity.response.objects

class ProfileEvneVoApi

class ProfileObjectApi

class ProfileUpdatedObjectTitleApi
