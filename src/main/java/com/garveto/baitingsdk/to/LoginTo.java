package com.garveto.baitingsdk.to;

/**
 * Reply of the login, account and payment-validation calls (e.g. POST api/account/auth/phone,
 * GET api/account, GET api/account/sync): the token and the account's profile, subscription and VIP
 * level.
 */
public class LoginTo {
    public String token;
    public Account account;
    public Subscription subscription;
    public Vip vip;

    public static class Account {
        public String nickname;
        public String head;
        public String username;
        public String phone;
        public String email;
        public String gender;
        public String province;
        public String city;
        public String balance;
    }

    public static class Subscription {
        public String expired_at;
    }

    public static class Vip {
        public String title;
    }
}
