// { "framework": "Vue" }
// The signUp page bundle shipped with the app; a bundle update replaces it.
module.exports = { page: "signUp" };
