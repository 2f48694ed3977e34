package app.data.remote.repository.user;

import app.data.remote.service.user.UserService;

public class UserRepository {
    private final UserService userService;

    public UserRepository(UserService userService) {
        this.userService = userService;
    }
}
